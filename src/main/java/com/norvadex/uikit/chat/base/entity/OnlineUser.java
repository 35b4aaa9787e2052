/*
 * Extends User with age, sex, an isReal flag and an adornment.
 */
package com.norvadex.uikit.chat.base.entity;

import com.google.gson.annotations.SerializedName;
import com.norvadex.needou.expose.model.Adornment;

public class OnlineUser extends User {
    private int age;
    /**
     * Gson fills this field from the JSON key "adornment" or, as an alternative, "nobleParams",
     * and writes it back as "adornment"; it has no setter.
     */
    @SerializedName(value = "adornment", alternate = {"nobleParams"})
    private Adornment adornment;
    private boolean isReal;
    private int sex;

    public Adornment getAdornment() {
        return adornment;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setReal(boolean real) {
        isReal = real;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


}
