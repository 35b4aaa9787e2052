/*
 * Holds a single int value. STATE_ONE and STATE_TWO are non-final statics, so any code can
 * reassign them.
 */
package app.status;

public class StateHolder {

    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;

    /**
     * The -1 initializer is always replaced by the constructor argument.
     */
    public int value = -1;

   public StateHolder(int value){
       this.value = value;
   }

    public int getValue() {
        return value;
    }
}
