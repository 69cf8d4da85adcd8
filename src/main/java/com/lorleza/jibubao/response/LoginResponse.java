/*
 * A login response whose data carries a user id and a type as ints. DataEntity is a non-static
 * inner class, so each instance needs an enclosing response.
 */
package com.lorleza.jibubao.response;

import com.lorleza.network.bean.ResponseBaseBean;

public class LoginResponse extends ResponseBaseBean {
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {
        public int user_id;
        public int type;

        public int getUser_id() {
            return user_id;
        }

        public int getType() {
            return type;
        }
    }
}
