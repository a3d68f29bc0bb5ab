// Stand-in for the wheel widget library: only what this app calls, in one View without a scroller.
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import widget.adapters.ArrayWheelAdapter;

/**
 * A vertical picker: draws the current item in the middle with its neighbours above and below.
 * Dragging, flinging or tapping an item moves the current item; each change is told to the
 * listeners.
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private final int mMinFling;
    private VelocityTracker mVelocity;
    private float mDownY;
    private float mLastY;
    private float mOffset;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
    }

    /**
     * Only ArrayWheelAdapter is accepted here, while the wheel library's setter takes its general
     * adapter interface. Setting an adapter also re-clamps the current item through
     * setCurrentItem, so listeners can be told of a change at this point.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        mOffset = 0;
        setCurrentItem(mCurrentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Moves to the given item (kept inside the items) and tells the listeners when it changed. */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        // An index outside the items is clamped to the nearest end here, and with no adapter or no
        // items the current item becomes 0; on a wheel that is not cyclic, the wheel library
        // instead returns and leaves the current item and its listeners untouched.
        int item = Math.max(0, Math.min(index, count - 1));
        if (item != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = item;
            for (OnWheelChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onChanged(this, old, item);
            }
            invalidate();
        }
    }

    /** How many items a wheel whose height is not fixed by its layout is tall. */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(),
                        heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        if (mAdapter == null) {
            return;
        }
        float textShift = -(mPaint.descent() + mPaint.ascent()) / 2f;
        int reach = getHeight() / 2 / mItemHeight + 1;
        for (int i = -reach; i <= reach; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            mPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            CharSequence text = mAdapter.getItemText(index);
            canvas.drawText(text, 0, text.length(), getWidth() / 2f,
                    centerY + i * mItemHeight + mOffset + textShift, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = mLastY = y;
                mOffset = 0;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mOffset += y - mLastY;
                    int steps = (int) (mOffset / mItemHeight);
                    int before = mCurrentItem;
                    setCurrentItem(mCurrentItem - steps);
                    mOffset -= (before - mCurrentItem) * mItemHeight;
                    if ((mCurrentItem == 0 && mOffset > 0)
                            || (mCurrentItem == mAdapter.getItemsCount() - 1 && mOffset < 0)) {
                        mOffset = 0;
                    }
                    invalidate();
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocity.computeCurrentVelocity(1000);
                    float velocity = mVelocity.getYVelocity();
                    int steps = Math.round(mOffset / mItemHeight);
                    if (Math.abs(velocity) > mMinFling) {
                        steps += (int) (velocity / (mItemHeight * 8));
                    }
                    setCurrentItem(mCurrentItem - steps);
                } else {
                    setCurrentItem(mCurrentItem + Math.round((y - getHeight() / 2f) / mItemHeight));
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                mDragging = false;
                mVelocity.recycle();
                mVelocity = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
