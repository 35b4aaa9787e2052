package core.banner.listener.click;

/** Tap on the banner at a position of the list it was given. */
public interface BannerClickListener {

    void onBannerClick(int position);
}
