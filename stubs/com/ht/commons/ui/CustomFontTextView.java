// Stand-in for the maker's shared UI library (outside code that can't be had here): a plain
// TextView that layouts can hold.
package com.ht.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView
{
    public CustomFontTextView(Context context)
    {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
