package scratch;

import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void explore() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.onScreen = r -> System.out.println("SCREEN " + r.describe());
        run.logInFromStart("13900000041", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        System.out.println("MINE " + run.describe());
        dump(run.current.getWindow().getDecorView(), "");
    }

    static void dump(android.view.View v, String indent) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        String name = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : "";
        if (v.isClickable() || !text.isEmpty() || !name.isEmpty())
            System.out.println("V " + indent + v.getClass().getSimpleName() + " " + name + (v.isClickable() ? " [click]" : "") + " " + text);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
        }
    }

    static String safeName(android.view.View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }
}
