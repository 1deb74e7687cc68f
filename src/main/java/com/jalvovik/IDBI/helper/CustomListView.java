/*
 * ListView that measures itself to the full height of all its rows instead of scrolling them
 * inside itself.
 */
package com.jalvovik.IDBI.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class CustomListView extends ListView {

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	/*------ listview will show complete like the default scrollview ------*/
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The huge AT_MOST size lets every row be measured, and the shift keeps it within the size
		// bits of a MeasureSpec.
		final int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
		ViewGroup.LayoutParams params = getLayoutParams();
		// Writing the measured height into the layout params keeps it on later layout passes.
		params.height = getMeasuredHeight();
	}
}
