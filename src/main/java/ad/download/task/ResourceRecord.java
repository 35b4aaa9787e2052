package ad.download.task;

/**
 * Plain data holder that pairs a cache key with its URL and an expiry time.
 */
public class ResourceRecord {
    public String key;
    public  String url;
    public long expireTime;
}
