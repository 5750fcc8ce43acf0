/*
 * Stand-in for the Android support library's ViewPager: a ViewGroup that shows the current page of
 * its adapter and keeps the page on each side of it ready; a horizontal fling turns to the next or
 * previous page. The current page is kept across a rotation.
 */
package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Unlike the library's ViewPager, pages never follow the finger during a drag and no settling
 * state is ever reported: listeners see only DRAGGING and then IDLE, and a swipe turns the page at
 * once.
 */
public class ViewPager extends ViewGroup
{
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;

	public interface OnPageChangeListener
	{
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private final SparseArray<Object> pages = new SparseArray<Object>();
	private final int touchSlop;
	private final int minimumFlingVelocity;
	private FragmentStatePagerAdapter adapter;
	private OnPageChangeListener listener;
	private int currentItem;
	private int pageMargin;
	private boolean firstLayout = true;
	private boolean swiping;
	private float downX;
	private float downY;
	private long downTime;

	public ViewPager(Context context)
	{
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	/**
	 * The library's ViewPager destroys the old adapter's pages through that adapter; here they
	 * stay in pages, and populate later hands them to the new adapter's destroyItem.
	 */
	public void setAdapter(FragmentStatePagerAdapter adapter)
	{
		this.adapter = adapter;
		currentItem = 0;
		firstLayout = true;
		requestLayout();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener)
	{
		this.listener = listener;
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	/** Turns to the page at once; smoothScroll makes no difference here. */
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		if(adapter == null || adapter.getCount() == 0)
		{
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if(item == currentItem)
		{
			return;
		}
		currentItem = item;
		populate();
		if(listener != null)
		{
			listener.onPageSelected(item);
			listener.onPageScrolled(item, 0f, 0);
		}
		requestLayout();
	}

	public void setPageMargin(int marginPixels)
	{
		pageMargin = marginPixels;
		requestLayout();
	}

	/** Makes the current page and its neighbours, and lets go of the others. */
	private void populate()
	{
		if(adapter == null)
		{
			return;
		}
		// The library's ViewPager wraps this work in startUpdate and finishUpdate and calls
		// setPrimaryItem; this stub calls none of them.
		for(int i = pages.size() - 1; i >= 0; i--)
		{
			int position = pages.keyAt(i);
			if(Math.abs(position - currentItem) > 1 || position >= adapter.getCount())
			{
				adapter.destroyItem(this, position, pages.valueAt(i));
				pages.removeAt(i);
			}
		}
		for(int position = Math.max(0, currentItem - 1); position <= Math.min(adapter.getCount() - 1, currentItem + 1); position++)
		{
			if(pages.get(position) == null)
			{
				pages.put(position, adapter.instantiateItem(this, position));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		populate();
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for(int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int width = r - l - getPaddingLeft() - getPaddingRight();
		int height = b - t - getPaddingTop() - getPaddingBottom();
		for(int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			// a view that is no page of the window stands two pages away, out of sight
			int offset = 2;
			for(int j = 0; j < pages.size(); j++)
			{
				if(adapter.isViewFromObject(child, pages.valueAt(j)))
				{
					offset = pages.keyAt(j) - currentItem;
				}
			}
			int left = getPaddingLeft() + offset * (width + pageMargin);
			child.layout(left, getPaddingTop(), left + width, getPaddingTop() + height);
		}
		if(firstLayout && adapter != null)
		{
			firstLayout = false;
			if(listener != null)
			{
				listener.onPageScrolled(currentItem, 0f, 0);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return trackSwipe(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		trackSwipe(event);
		return true;
	}

	/** Follows a touch: true once it is a horizontal swipe, which turns the page when it ends as a fling. */
	private boolean trackSwipe(MotionEvent event)
	{
		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				downTime = event.getEventTime();
				swiping = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(event.getX() - downX);
				if(!swiping && dx > touchSlop && dx > Math.abs(event.getY() - downY))
				{
					swiping = true;
					getParent().requestDisallowInterceptTouchEvent(true);
					setScrollState(SCROLL_STATE_DRAGGING);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(swiping)
				{
					swiping = false;
					float distance = event.getX() - downX;
					long duration = Math.max(1, event.getEventTime() - downTime);
					if(event.getActionMasked() == MotionEvent.ACTION_UP
							&& (Math.abs(distance) * 1000 / duration > minimumFlingVelocity || Math.abs(distance) > getWidth() / 2))
					{
						setCurrentItem(distance < 0 ? currentItem + 1 : currentItem - 1, true);
					}
					setScrollState(SCROLL_STATE_IDLE);
					return true;
				}
				break;
		}
		return swiping;
	}

	private void setScrollState(int state)
	{
		if(listener != null)
		{
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		Bundle state = new Bundle();
		state.putParcelable("superState", super.onSaveInstanceState());
		state.putInt("currentItem", currentItem);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// With no adapter yet, setCurrentItem returns and the saved page is lost, whereas the
		// library keeps it and applies it in setAdapter.
		Bundle bundle = (Bundle)state;
		super.onRestoreInstanceState(bundle.getParcelable("superState"));
		setCurrentItem(bundle.getInt("currentItem"), false);
	}
}
