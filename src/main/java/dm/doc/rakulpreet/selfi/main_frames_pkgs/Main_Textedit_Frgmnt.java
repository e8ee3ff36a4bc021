/*
 * Provides a text editor in which the user types text and picks its size, colour and one of eight
 * asset fonts, with the EditText previewing each choice. onCreateView locates the views and loads
 * the fonts through findView, sets the initial size, wires the size and colour bars, and posts a
 * simulated tap on the field. The fields textSize, textColor and selectedTypeFace track the
 * current choices. finalClick, called from outside the fragment, sends the text and these three
 * values to the host through Main_Edit_Intrce.textEditMethod. The host activity must implement
 * Main_Edit_Intrce.
 */
package dm.doc.rakulpreet.selfi.main_frames_pkgs;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import dm.doc.rakulpreet.selfi.R;
import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_Class_Act;
import dm.doc.rakulpreet.selfi.main_custom_pkgs.Main_SeekbarColor_Cstom;
import dm.doc.rakulpreet.selfi.main_interface_pkgs.Main_Edit_Intrce;

public class Main_Textedit_Frgmnt extends Fragment implements View.OnClickListener {
    EditText editText;
    Main_SeekbarColor_Cstom colorSeekBar;
    SeekBar seekBarTextSize;
    int textColor;
    TextView style1, style2, style3, style4, style5, style6, style7, style8;
    Typeface face1, face2, face3, face4, face5, face6, face7, face8, selectedTypeFace;
    int textSize;
    /**
     * The host activity, set in onAttach. finalClick uses it to deliver the finished text.
     */
    Main_Edit_Intrce editInterfaces;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        editInterfaces = (Main_Edit_Intrce) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._frag_text_edit, container, false);
        // This must run first, because every later step uses the views and fonts it assigns.
        findView(view);
        // Progress is set before initSeekBarTextSize attaches the listener, so no change callback
        // fires here. That is why the text size is applied by hand on the next line.
        seekBarTextSize.setProgress(18);
        editText.setTextSize(18);
        initSeekBarTextSize();
        initSeekBarColor();
        // After a 100 ms delay, once the view is laid out, a synthetic ACTION_DOWN and ACTION_UP
        // at (0,0) are dispatched to the EditText. This imitates a tap so the field takes focus
        // without the user touching it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        0,
                        0,
                        0));
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        0,
                        0,
                        0));
            }
        }, 100);
        // These defaults are what finalClick sends if the user changes nothing: font1, black, and
        // a size of 18 to match the seek bar progress set above.
        selectedTypeFace = face1;
        textColor = Color.BLACK;
        textSize = 18;
        return view;
    }

    /**
     * Binds the size bar, the colour bar, the EditText and the eight style labels. It loads font1
     * to font8 from the assets fonts folder and sets each style label in its own font as a
     * preview. It routes every label's click to onClick.
     */
    private void findView(View view) {
        editText = view.findViewById(R.id.editTextView);
        colorSeekBar = view.findViewById(R.id.colorSeek);
        seekBarTextSize = view.findViewById(R.id.textSize);
        style1 = view.findViewById(R.id.style1);
        style2 = view.findViewById(R.id.style2);
        style3 = view.findViewById(R.id.style3);
        style4 = view.findViewById(R.id.style4);
        style5 = view.findViewById(R.id.style5);
        style6 = view.findViewById(R.id.style6);
        style7 = view.findViewById(R.id.style7);
        style8 = view.findViewById(R.id.style8);
        face1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font1.ttf");
        face2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font2.ttf");
        face3 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font3.ttf");
        face4 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font4.ttf");
        face5 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font5.ttf");
        face6 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font6.ttf");
        face7 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font7.ttf");
        face8 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font8.ttf");
        style1.setTypeface(face1);
        style2.setTypeface(face2);
        style3.setTypeface(face3);
        style4.setTypeface(face4);
        style5.setTypeface(face5);
        style6.setTypeface(face6);
        style7.setTypeface(face7);
        style8.setTypeface(face8);
        style1.setOnClickListener(this);
        style2.setOnClickListener(this);
        style3.setOnClickListener(this);
        style4.setOnClickListener(this);
        style5.setOnClickListener(this);
        style6.setOnClickListener(this);
        style7.setOnClickListener(this);
        style8.setOnClickListener(this);
    }

    //final click method implemented here
    public void finalClick() {
        //edit cliclk method iomplemtn
        String text = editText.getText().toString();
        // Empty input is replaced with a placeholder, so the host never receives an empty string.
        if (text.equals("")) {
            text = "Empty Text..";
        }
        // textSize is the raw seek bar progress, which setTextSize treats as sp, so the host gets
        // the same number the preview used.
        editInterfaces.textEditMethod(text, textColor, textSize, selectedTypeFace);
        // Confirming the text clears the shared static back-stack flag, like the image pickers do.
        Main_Class_Act.isBackStack = false;
    }

    //text size seekbar method
    private void initSeekBarTextSize() {
        // From here on, moving the bar updates both the stored size and the live preview.
        seekBarTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value is used directly as the text size in sp. Progress 24 gives
                // 24sp, and progress 0 gives a size of 0.
                textSize = seekBar.getProgress();
                editText.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //init seek bar
    private void initSeekBarColor() {
        colorSeekBar.setMaxPosition(100);
        colorSeekBar.setColorBarPosition(10);
        colorSeekBar.setAlphaBarPosition(10);
        colorSeekBar.setShowAlphaBar(true);
        colorSeekBar.setBarHeight(5f);
        colorSeekBar.setThumbHeight(30f);
        colorSeekBar.setBarMargin(10f);
        // Each colour change is stored for finalClick and applied to both the text and the hint,
        // so the placeholder also shows the chosen colour.
        colorSeekBar.setOnColorChangeListener(new Main_SeekbarColor_Cstom.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int progressPosition, int alphaProgressPosition, int color) {
                textColor = color;
                editText.setTextColor(color);
                editText.setHintTextColor(color);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each label id selects the matching font, stores it for finalClick and previews it on the
        // EditText. A click from any other view changes nothing.
        switch (view.getId()) {
            case R.id.style1:
                selectedTypeFace = face1;
                editText.setTypeface(face1);
                break;
            case R.id.style2:
                selectedTypeFace = face2;
                editText.setTypeface(face2);
                break;
            case R.id.style3:
                selectedTypeFace = face3;
                editText.setTypeface(face3);
                break;
            case R.id.style4:
                selectedTypeFace = face4;
                editText.setTypeface(face4);
                break;
            case R.id.style5:
                selectedTypeFace = face5;
                editText.setTypeface(face5);
                break;
            case R.id.style6:
                selectedTypeFace = face6;
                editText.setTypeface(face6);
                break;
            case R.id.style7:
                selectedTypeFace = face7;
                editText.setTypeface(face7);
                break;
            case R.id.style8:
                selectedTypeFace = face8;
                editText.setTypeface(face8);
                break;
        }
    }
}
