/*
 * Pairs a native pointer with an optional NativeDirector so subclasses can queue Runnables on the
 * director's main or render queue and ask whether it runs. A zero pointer is rejected at
 * construction and later marks the handle as released.
 */
package director;

import java.util.Objects;

/**
 * A base class for the class which holds director class
 */
public abstract class DirectorHandle
{
    public long nativePtr;

    public NativeDirector director;

    /***************************************************************************************
     * Constructor
     ***************************************************************************************/
    public DirectorHandle(NativeDirector director, long nativePtr)
    {
        Objects.requireNonNull(director, "XEJNC init on a null director");
        // Zero is the released marker, so construction refuses it with the same exception type a
        // null director gets.
        if (0L == nativePtr)
        {
            throw new NullPointerException("XEJNC init on a null native pointer");
        }
        this.director = director;
        this.nativePtr = nativePtr;
    }

    /**
     * Leaves director null, so posting is dropped and isRunning returns false until the field is
     * set.
     */
    public DirectorHandle(long nativePtr)
    {
        if (0L == nativePtr)
        {
            throw new NullPointerException("XEJNC init on a null native pointer");
        }
        this.nativePtr = nativePtr;
    }

    public boolean isReleased()
    {
        return this.nativePtr == 0L;
    }

    public synchronized void post(Runnable runnable)
    {
        if (this.director != null)
        {
            this.director.mainQueue.add(runnable);
        }
    }

    public void postToQueue(Runnable runnable, int queueId)
    {
        if (this.director != null)
        {
            // queue 2 is the render queue, any other id goes to the main queue
            if (queueId == 2)
            {
                this.director.renderQueue.add(runnable);
            }
            else
            {
                this.director.mainQueue.add(runnable);
            }
        }
    }

    public synchronized boolean isRunning()
    {
        // A director whose own pointer is zero counts as not running, skipping the native call.
        if (this.director != null && this.director.nativePtr != 0) {
            return this.director.nativeIsRunning(this.director.nativePtr);
        }
        return false;
    }
}
