// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): a horizontal
// RecyclerView (its child 0) that snaps page by page, fills each page through the creator's Holder,
// reports taps and page changes, and turns to the next page every interval while turning (back to
// the first after the last unless looping is off).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;


public class ConvenientBanner<T> extends RelativeLayout {

    private final RecyclerView recyclerView;
    private boolean canLoop = true;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener itemClickListener;
    private OnPageChangeListener pageChangeListener;
    private int currentPage = -1;
    private long turningTime;
    private boolean turning;

    /**
     * Touches don't pause the turning here, unlike ConvenientBanner, which stops it while a finger
     * is down and starts it again on release.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                int next = current() + 1;
                if (next >= datas.size() && !canLoop) {
                    stopTurning();
                    return;
                }
                // From the last page this scrolls back across every page to the first, rather than
                // on to the next copy of the first page.
                recyclerView.smoothScrollToPosition(next % datas.size());
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (pageChangeListener != null) {
                    pageChangeListener.onScrollStateChanged(rv, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selected(current());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (pageChangeListener != null) {
                    pageChangeListener.onScrolled(rv, dx, dy);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> datas) {
        this.creator = creator;
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        currentPage = -1;
        recyclerView.setAdapter(new Pages());
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> startTurning(long turningTime) {
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        handler.postDelayed(turn, turningTime);
        return this;
    }

    /** Turns again at the last interval (3 s when none was given). */
    public ConvenientBanner<T> startTurning() {
        return startTurning(turningTime > 0 ? turningTime : 3000);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
    }

    /** Whether the pages wrap around: the turning goes back to the first page after the last. */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** Shows the page at position. */
    public void setCurrentItem(int position, boolean smooth) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
        selected(position);
    }

    private int current() {
        View snapped = snapHelper.findSnapView(layoutManager);
        return snapped == null ? 0 : layoutManager.getPosition(snapped);
    }

    private void selected(int position) {
        if (position != currentPage && position >= 0 && position < datas.size()) {
            currentPage = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    private final class Pages extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.createHolder(view);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(datas.get(position));
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // There is exactly one item per page here, so a swipe stops at the first and last
            // pages even with looping on, while the library's looping banner lets the user swipe
            // on past either end.
            return datas.size();
        }
    }
}
