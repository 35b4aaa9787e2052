// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
// The ad payload as the exchange sends it (JSON names kept), read by the ad screens.
package com.tp.adx.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the exchange's ad payload as nested Serializable classes whose private fields keep the
 * JSON names and are read only through getters. Nothing here sets a field, so values can only
 * arrive by deserialization or reflection, and an absent object or list reads as null and an
 * absent number as 0. The splash settings sit under Ext, while each bid is a SeatBid.BidCn that no
 * field of TPPayloadInfo holds, so bids reach the app separately. A bid's interact_type picks
 * which Action URL AdContent.urlByInteractType returns; for example, 3 gives app_download_url.
 * Tracking holds the impurl, clkurl and nurl lists plus the Em event lists.
 */
public class TPPayloadInfo implements Serializable {
    private Ext ext;

    public Ext getExt() {
        return ext;
    }

    public static class Ext implements Serializable {
        private CnSplashConfig cn_splash_config;

        public CnSplashConfig getCn_splash_config() {
            return cn_splash_config;
        }

        public static class CnSplashConfig implements Serializable {
            private int click_type;
            private int click_area;
            private int slide_up_distance;
            private int skip_time;

            public int getClick_type() {
                return click_type;
            }

            public int getClick_area() {
                return click_area;
            }

            public int getSlide_up_distance() {
                return slide_up_distance;
            }

            public int getSkip_time() {
                return skip_time;
            }
        }
    }

    public static class SeatBid implements Serializable {
        public static class BidCn implements Serializable {
            private int interact_type;
            private Ad ad;
            private Action action;
            private Downloadapp downloadapp;
            private Tracking tracking;

            public int getInteract_type() {
                return interact_type;
            }

            public Ad getAd() {
                return ad;
            }

            public Action getAction() {
                return action;
            }

            public Downloadapp getDownloadapp() {
                return downloadapp;
            }

            public Tracking getTracking() {
                return tracking;
            }

            public static class Ad implements Serializable {
                private int adtype;
                private String title;
                private String desc;
                private String cta;
                private Images logo;
                private List<Images> images;
                private Video video;

                public int getAdtype() {
                    return adtype;
                }

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public String getCta() {
                    return cta;
                }

                public Images getLogo() {
                    return logo;
                }

                public List<Images> getImages() {
                    return images;
                }

                public Video getVideo() {
                    return video;
                }

                public static class Images implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }

                public static class Video implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }

            public static class Action implements Serializable {
                private String landingpage_url;
                private String app_download_url;
                private String deeplink_url;
                private String quick_app_url;
                private String wxoid;
                private String wxp;

                public String getLandingpage_url() {
                    return landingpage_url;
                }

                public String getApp_download_url() {
                    return app_download_url;
                }

                public String getDeeplink_url() {
                    return deeplink_url;
                }

                public String getQuick_app_url() {
                    return quick_app_url;
                }

                public String getWxoid() {
                    return wxoid;
                }

                public String getWxp() {
                    return wxp;
                }
            }

            public static class Downloadapp implements Serializable {
                private String app_name;
                private String app_intro;
                private String app_icon;
                private String permissions_url;
                private String privacy_agreement;

                public String getApp_name() {
                    return app_name;
                }

                public String getApp_intro() {
                    return app_intro;
                }

                public String getApp_icon() {
                    return app_icon;
                }

                public String getPermissions_url() {
                    return permissions_url;
                }

                public String getPrivacy_agreement() {
                    return privacy_agreement;
                }
            }

            public static class Tracking implements Serializable {
                private List<String> impurl;
                private List<String> clkurl;
                private List<String> nurl;
                private Em em;

                public List<String> getImpurl() {
                    return impurl;
                }

                public List<String> getClkurl() {
                    return clkurl;
                }

                public List<String> getNurl() {
                    return nurl;
                }

                public Em getEm() {
                    return em;
                }

                /** Event tracking URLs. */
                public static class Em implements Serializable {
                    private List<String> wx_invoke_attempt;
                    private List<String> wx_invoke_success;
                    private List<String> download_start;
                    private List<String> download_finish;
                    private List<String> deeplink_attempt;
                    private List<String> app_invoke_success;
                    private List<String> video_play;
                    private List<String> video_one_quarter;
                    private List<String> video_one_half;
                    private List<String> video_three_quarter;
                    private List<String> video_over;

                    public List<String> getWx_invoke_attempt() {
                        return wx_invoke_attempt;
                    }

                    public List<String> getWx_invoke_success() {
                        return wx_invoke_success;
                    }

                    public List<String> getDownload_start() {
                        return download_start;
                    }

                    public List<String> getDownload_finish() {
                        return download_finish;
                    }

                    public List<String> getDeeplink_attempt() {
                        return deeplink_attempt;
                    }

                    public List<String> getApp_invoke_success() {
                        return app_invoke_success;
                    }

                    public List<String> getVideo_play() {
                        return video_play;
                    }

                    public List<String> getVideo_one_quarter() {
                        return video_one_quarter;
                    }

                    public List<String> getVideo_one_half() {
                        return video_one_half;
                    }

                    public List<String> getVideo_three_quarter() {
                        return video_three_quarter;
                    }

                    public List<String> getVideo_over() {
                        return video_over;
                    }
                }
            }
        }
    }
}
