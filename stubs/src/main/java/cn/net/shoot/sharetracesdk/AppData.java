// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk, whose class names are scrambled as the app
// calls them: DalroVio, DalroVioWakeUpListener), not served: its attribution server can't be
// reached; only what the app calls.
package cn.net.shoot.sharetracesdk;

public class AppData {
    private final String paramsData;

    AppData(String paramsData) {
        this.paramsData = paramsData;
    }

    public String getParamsData() {
        return paramsData;
    }

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "'}";
    }
}
