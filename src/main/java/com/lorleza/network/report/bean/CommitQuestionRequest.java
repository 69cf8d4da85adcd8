/*
 * A question report body holding a type id, a contact phone and content text. The fields are
 * public, and their setters only assign values without validating them.
 */
package com.lorleza.network.report.bean;

import java.io.Serializable;

public class CommitQuestionRequest implements Serializable {
    public int typeId;
    public String phone;
    public String content;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
