/*
 * Wraps the shared SVGAParser and SVGACache used by both players. init must run before any decode:
 * it sets up the file-based SVGA cache, initializes the shared parser and makes an "svga" folder
 * under the app cache directory. decodeWithCache starts a URL decode and, alongside it, queues a
 * download of the same URL into the cache file for its key when that file is absent.
 */
package app.svga.player;

import roomDesc.log.AppLogger;

import app.download.core.ImageRequestBuilder;

import android.content.Context;

import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.net.URL;

public class SvgaParserUtils {

    /**
     * Lazily created and holds no state of its own.
     */
    public static SvgaParserUtils instance;

    public static SvgaParserUtils getInstance() {
        if (instance == null) {
            synchronized (SvgaParserUtils.class) {
                if (instance == null) instance = new SvgaParserUtils();
            }
        }
        return instance;
    }

    public void decodeFromUrl(String url, SVGAParser.ParseCompletion mParseCompletion) {
        AppLogger.log("SVGA SVGAParserUtils  - decodeFromUrl - %s", url);
        // A string that is not a valid URL, such as null or one with no scheme, makes new URL
        // throw; the catch then reports onError at once on the calling thread.
        try {
            SVGAParser.Companion.shareParser()
                    .decodeFromURL(new URL(url), mParseCompletion, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mParseCompletion != null) {
                mParseCompletion.onError();
            }
        }
    }

    // Decodes from the URL and also downloads the file into the SVGA cache when it is not there yet
    public void decodeWithCache(String realUrl, SVGAParser.ParseCompletion mParseCompletion) {
        AppLogger.log("SVGAParserUtils SVGA - decodeLoad - ");
        SVGACache svgaCache = SVGACache.INSTANCE;
        // The same key names both the cache file and the download, so the file path and the key
        // stay in step.
        String cacheKey = svgaCache.buildCacheKey(realUrl);
        // The decode starts before the file check, so it does not wait for the download below.
        decodeFromUrl(realUrl, mParseCompletion);
        File file = svgaCache.buildSvgaFile(cacheKey);
        // The download runs only when the cache file is missing, never overwrites, and retries
        // once.
        if (!file.exists()) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.getInstance();
            imageRequestBuilder.setCacheEnabled(true);
            imageRequestBuilder.setUrl(realUrl)
                    .setTargetPath(file.getPath())
                    .setOverwrite(false)
                    .setRetryCount(1)
                    .setCacheKey(cacheKey)
                    .start();
        }
    }

    public void decodeFromAssets(String fileName, SVGAParser.ParseCompletion mParseCompletion) {
        SVGAParser.Companion.shareParser().decodeFromAssets(fileName, mParseCompletion, null);
    }

    public void init(Context context) {
        SVGACache.INSTANCE.onCreate(context, SVGACache.Type.FILE);
        SVGAParser.Companion.shareParser().init(context);
        // The result of mkdirs is ignored; a failure only shows up later, when files are written.
        String absolutePath = context.getCacheDir().getAbsolutePath() + "/svga/";
        File pathFile = new File(absolutePath);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
    }
}
