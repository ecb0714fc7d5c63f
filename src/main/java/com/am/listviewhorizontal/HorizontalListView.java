package com.am.listviewhorizontal;

import java.util.ArrayList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A one-row strip of the adapter's views. Every cell is a square as high as the strip (less
 * its padding); only the cells in sight are attached, and those that scroll out are handed back
 * to the adapter as convert views. A drag scrolls the row within its content; a tap calls the
 * item click listener with the tapped position when the finger lifts.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/** Scrolled distance from the start of the row, in pixels. */
	private int offset;
	/** Adapter position of child 0. */
	private int firstPosition;
	/** Detached views by view type, offered to getView again. */
	private final ArrayList<ArrayList<View>> scrap = new ArrayList<ArrayList<View>>();
	private final int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragging;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The editor's entry point: shows the adapter's items from the start of the row. */
	public void setListAdapter(ListAdapter listAdapter) {
		setAdapter(listAdapter);
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = listAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		offset = 0;
		reset();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that the position is the first cell, as far as the content allows. */
	@Override
	public void setSelection(int position) {
		offset = Math.max(0, position) * cellSize();
		layoutChildren();
	}

	/** Drops every attached view, so the next layout asks the adapter again. */
	private void reset() {
		removeAllViewsInLayout();
		scrap.clear();
		firstPosition = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			// wrap_content: as high as the first item wants to be.
			height = getPaddingTop() + getPaddingBottom();
			if (adapter != null && adapter.getCount() > 0) {
				height += measureFirstItem(heightMeasureSpec);
			}
			height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	private int measureFirstItem(int heightMeasureSpec) {
		boolean attached = getChildCount() > 0;
		View child = attached ? getChildAt(0) : obtainView(0);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = generateDefaultLayoutParams();
		}
		int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width);
		int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height);
		child.measure(widthSpec, heightSpec);
		int height = child.getMeasuredHeight();
		if (!attached) {
			addToScrap(child, 0);
		}
		return height;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		layoutChildren();
	}

	private int cellSize() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	/**
	 * Clamps the offset to the content, detaches the cells out of sight, attaches those that came
	 * into sight and puts every attached cell in its place.
	 */
	private void layoutChildren() {
		int count = adapter == null ? 0 : adapter.getCount();
		int cell = cellSize();
		int width = getWidth();
		int left = getPaddingLeft();
		int first = 0;
		int last = -1;
		if (count > 0 && cell > 0 && width > 0) {
			int contentWidth = left + count * cell + getPaddingRight();
			offset = Math.max(0, Math.min(offset, contentWidth - width));
			first = Math.max(0, (offset - left) / cell);
			last = Math.min(count - 1, (offset + width - 1 - left) / cell);
		}
		if (last < first) {
			removeAllViewsInLayout();
			firstPosition = 0;
			return;
		}

		int lastPosition = firstPosition + getChildCount() - 1;
		if (getChildCount() == 0 || lastPosition < first || firstPosition > last) {
			while (getChildCount() > 0) {
				detachChild(getChildCount() - 1, firstPosition + getChildCount() - 1);
			}
			firstPosition = first;
			for (int position = first; position <= last; position++) {
				attachChild(obtainView(position), -1);
			}
		} else {
			while (firstPosition < first) {
				detachChild(0, firstPosition);
				firstPosition++;
			}
			while (lastPosition > last) {
				detachChild(getChildCount() - 1, lastPosition);
				lastPosition--;
			}
			while (firstPosition > first) {
				firstPosition--;
				attachChild(obtainView(firstPosition), 0);
			}
			while (lastPosition < last) {
				lastPosition++;
				attachChild(obtainView(lastPosition), -1);
			}
		}

		int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int x = left + (firstPosition + i) * cell - offset;
			child.measure(spec, spec);
			child.layout(x, top, x + cell, top + cell);
		}
		invalidate();
	}

	private View obtainView(int position) {
		View convertView = null;
		int type = adapter.getItemViewType(position);
		if (type >= 0 && type < scrap.size() && !scrap.get(type).isEmpty()) {
			ArrayList<View> views = scrap.get(type);
			convertView = views.remove(views.size() - 1);
		}
		return adapter.getView(position, convertView, this);
	}

	private void attachChild(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = generateDefaultLayoutParams();
		}
		addViewInLayout(child, index, params, true);
	}

	private void detachChild(int index, int position) {
		View child = getChildAt(index);
		removeViewInLayout(child);
		addToScrap(child, position);
	}

	private void addToScrap(View child, int position) {
		int type = adapter.getItemViewType(position);
		if (type < 0) {
			return;
		}
		while (scrap.size() <= type) {
			scrap.add(new ArrayList<View>());
		}
		scrap.get(type).add(child);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A child that takes touches keeps taps; a drag is the strip's.
			if (Math.abs(event.getX() - downX) > touchSlop) {
				startDrag(event.getX());
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				startDrag(x);
			}
			if (dragging) {
				int dx = (int) (lastX - x);
				if (dx != 0) {
					offset += dx;
					lastX -= dx;
					layoutChildren();
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				performTap(event.getX());
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		default:
			return true;
		}
	}

	private void startDrag(float x) {
		dragging = true;
		lastX = x;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/** Calls the item click listener for the cell under x, if there is one. */
	private void performTap(float x) {
		int cell = cellSize();
		float contentX = x + offset - getPaddingLeft();
		if (cell <= 0 || contentX < 0) {
			return;
		}
		int position = (int) (contentX / cell);
		int index = position - firstPosition;
		if (position < adapter.getCount() && index >= 0 && index < getChildCount()) {
			performItemClick(getChildAt(index), position, adapter.getItemId(position));
		}
	}
}
