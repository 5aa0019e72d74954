/*
 * A GridView that, when expanded is true, measures itself at the full height of all its rows
 * instead of a scrolling window; otherwise it measures normally.
 */
package com.garvevex.agecalculator.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

	boolean expanded = false;

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// A MeasureSpec keeps its size in the low 30 bits, so the value is shifted down to
			// fit. AT_MOST lets the grid take as much height as its rows need.
			int expandSpec = View.MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 7, View.MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Writing the measured height into the layout params keeps the full height on later
			// layouts; the view must already have layout params.
			params.height = getMeasuredHeight();
		} else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
