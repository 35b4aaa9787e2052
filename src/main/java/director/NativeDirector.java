package director;

import engine.jni.core.modules.NumberFormatUtils;
import engine.jni.core.modules.RxLifecycleTransformers;
import listeners.DataEvent;
import listeners.Event;

import android.text.TextUtils;

import com.dorviria.xeengine.XELogger;
import com.dorviria.xeengine.lua.XELuaEngine;
import com.dorviria.xeengine.xnative.XEDirectorNative;
import com.dorviria.xeengine.xnative.XEEventDispatcher;
import com.dorviria.xeengine.xnative.XEWindow;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Native director implementation
 */
public final class NativeDirector extends XEDirectorNative
{
    /**
     * a reference of window
     */
    public XEWindow window = null;

    public XELogger logger;

    public XEEventDispatcher eventDispatcher;

    /**
     * Id of the thread on which events are sent immediately
     */
    public long threadId = -1L;

    /**
     * Tasks queued for the main and the render queue
     */
    public final Queue<Runnable> mainQueue = new ConcurrentLinkedQueue<>();
    /**
     * Concurrent queues let any thread add tasks without extra locking. DirectorHandle.postToQueue
     * fills this one for queue id 2.
     */
    public final Queue<Runnable> renderQueue = new ConcurrentLinkedQueue<>();

    /**
     * native director pointer
     */
    public long nativePtr;

    /***************************************************************************************
     * Constructor
     ***************************************************************************************/
    public NativeDirector(long director, String tag)
    {
        // Assigned first because setTag and initNativeModules both read nativePtr.
        nativePtr = director;
        setTag(tag);
        // init all sub modules
        initNativeModules();
    }

    /***************************************************************************************
     * Methods
     ***************************************************************************************/
    public void setTag(String tag)
    {
        if (nativePtr != 0L)
        {
            nativeSetTag(nativePtr, tag);
        }
    }

    /**
     * Only DataEvent instances are handled. Any other Event is silently ignored.
     */
    public void postEvent(Event event)
    {
        if ((event instanceof DataEvent))
        {
            DataEvent finalEvent = (DataEvent) event;
            // decide if current thread is working thread
            boolean inMainThread = threadId == Thread.currentThread().getId();
            // Java thread ids are positive, so while threadId is still -1 no thread matches and
            // every event is queued.
            if (inMainThread)
            {
                // if in main thread, invoke the native event immediately
                sendEvent(finalEvent);
            }
            else
            {
                // if not, push to the queue and wait main-queue to handle this
                mainQueue.add(() -> sendEvent(finalEvent));
            }
        }
    }

    /**
     * Wraps the native window lazily and caches it. Returns null while nativePtr or the native
     * window id is 0, and retries on the next call.
     */
    public XEWindow getWindow()
    {
        if ((window == null) && (nativePtr != 0L))
        {
            long windowId = nativeGetWindow(nativePtr);
            if (windowId != 0)
            {
                window = new XEWindow(this, windowId);
            }
        }
        return window;
    }

    /***************************************************************************************
     * Engine Initialization
     ***************************************************************************************/
    public final void initNativeModules()
    {
        /* Initialize event dispatcher */
        long eventDispatcher = nativeGetEventDispatcher(nativePtr);
        // Each native module is optional. A zero handle skips its wrapper, leaving eventDispatcher
        // or logger null.
        if (eventDispatcher != 0)
        {
            this.eventDispatcher = new XEEventDispatcher(this, eventDispatcher);
        }

        /* Initialize scene filter manager */
        long sceneFilterManager = nativeGetSceneFilterManager(nativePtr);
        if (sceneFilterManager != 0)
        {
            // The created instance is not stored in any field.
            new RxLifecycleTransformers(this, sceneFilterManager);

        }

        /* Initialize system event dispatcher */
        long systemEventDispatcher = nativeGetSystemEventDispatcher(nativePtr);
        if (systemEventDispatcher != 0)
        {
            new NumberFormatUtils(systemEventDispatcher);

        }

        /* Initialize lua bridge */
        long luaEngine = nativeGetLuaEngine(nativePtr);
        if (luaEngine != 0)
        {
            new XELuaEngine(this, luaEngine);
        }

        /* Initialize logger for this addr */
        long logger = nativeGetLogger(nativePtr);
        if (logger != 0)
        {
            this.logger = new XELogger(logger);
        }
    }

    /***************************************************************************************
     * Core Method
     ***************************************************************************************/
    public void addLibraryPath(String path)
    {
        // Ignored once nativePtr is 0 or when path is null or empty.
        if (this.nativePtr != 0)
        {
            if (!TextUtils.isEmpty(path))
            {
                nativeAddLibraryPath(nativePtr, path);
            }
        }
    }

    /**
     * Queued events that run after nativePtr becomes 0 are dropped.
     */
    private void sendEvent(DataEvent dataEvent)
    {
        // check all states
        if (nativePtr != 0L)
        {
            nativeSendDataEvent(nativePtr, null, null);
        }
    }

}
