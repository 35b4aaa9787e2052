// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk; DalroVioWakeUpListener is the scrambled name
// the app calls): a wake-up listener; only what the app calls.
package cn.net.shoot.sharetracesdk;

public interface DalroVioWakeUpListener {
    void onWakeUp(AppData appData);
}
