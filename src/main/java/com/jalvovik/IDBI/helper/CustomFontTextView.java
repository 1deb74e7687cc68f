package com.jalvovik.IDBI.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CustomFontTextView extends AppCompatTextView {

	public static final String ATTR_CUSTOM_FONT = "customFont";
	public static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
	
	/**
	 * Throws IllegalArgumentException when the customFont attribute is missing, outside the layout
	 * editor.
	 */
	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Skip custom font loading when rendered in the layout editor
		if(isInEditMode()) {
			return;
		}

		// Pull our custom attribute from the attribute set
		String fontFaceString = attrs.getAttributeValue(NAMESPACE, ATTR_CUSTOM_FONT);
		// Verify the attribute was passed in to the custom view
		if(fontFaceString == null) {
			throw new IllegalArgumentException("You must provide \"" + ATTR_CUSTOM_FONT + "\" for your text view");
		}

		// Grab the Font enum
		FontFace fontFace = FontFace.fromString(fontFaceString);
		
		// Set the Typeface using the typeface that the FontFace enum points
		// to
		setTypeface(fontFace.getTypeface(context));
	}

	public enum FontFace {
		ROBOTO_BOLD("fonts/Roboto-Bold.ttf"),
		ROBOTO_MEDIUM("fonts/Roboto-Medium.ttf"),
		ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
		SFUIDISPLAY_MEDIUM("fonts/SFUIDisplay-Medium.ttf"),
		ROBOTO_LIGHT("fonts/Roboto-Light.ttf");
		public final String fileName;

		/**
		 * Upper-cases with Locale.US so that "roboto_bold" matches ROBOTO_BOLD under any device
		 * locale. valueOf throws IllegalArgumentException for names outside this enum.
		 */
		public static FontFace fromString(String fontFaceString) {
			return valueOf(fontFaceString.toUpperCase(Locale.US));
		}

		FontFace(String fileName) {
			this.fileName = fileName;
		}

		/**
		 * Loads a new Typeface from the assets on every call.
		 */
		public Typeface getTypeface(Context context) {
			return Typeface.createFromAsset(context.getAssets(), fileName);
		}
	}
}
