/*
 * Static helpers read one member of a Gson JsonObject as a string or number. An explicit JSON null
 * maps to a fixed default (empty string, null, 0, 0L, 0.0); any other value is converted with the
 * matching getAs call.
 */
package com.norvadex.needou.commonsdk.utils;

import com.google.gson.JsonObject;

public final class GsonExtKt {
    /**
     * The key must be present, because get returns null for an absent member and isJsonNull is
     * then called on it. A numeric member comes back as its text.
     */
    public static final String getString(JsonObject $this$getString, String name) {
        return (String)($this$getString.get(name).isJsonNull() ? "" : $this$getString.get(name).getAsString());
   }

    /**
     * This works like getString but returns Java null for JSON null.
     */
    public static final String getStringNull(JsonObject $this$getStringNull, String name) {
        return (String)($this$getStringNull.get(name).isJsonNull() ? null : $this$getStringNull.get(name).getAsString());
   }

        /**
         * getAsInt also converts numeric text, so "12" gives 12. Non-numeric text throws.
         */
        public static final int getInt(JsonObject $this$getInt, String name) {
        return $this$getInt.get(name).isJsonNull() ? 0 : $this$getInt.get(name).getAsInt();
   }

        public static final long getLong(JsonObject $this$getLong, String name) {
        return $this$getLong.get(name).isJsonNull() ? 0L : $this$getLong.get(name).getAsLong();
   }

        public static final double getDouble(JsonObject $this$getDouble, String name) {
        return $this$getDouble.get(name).isJsonNull() ? 0.0D : $this$getDouble.get(name).getAsDouble();
   }

        public static final float getFloat(JsonObject $this$getFloat, String name) {
        return $this$getFloat.get(name).isJsonNull() ? 0.0F : $this$getFloat.get(name).getAsFloat();
   }
}
