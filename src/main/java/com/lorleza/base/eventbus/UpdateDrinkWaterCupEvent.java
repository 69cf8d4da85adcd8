package com.lorleza.base.eventbus;

import java.io.Serializable;

/**
 * Has no fields, so subscribers can tell it apart only by its type.
 */
public class UpdateDrinkWaterCupEvent implements Serializable {
    public UpdateDrinkWaterCupEvent() {
    }
}
