// Stand-in for the float menu module, which can't be had here: a plain column of buttons over the
// activity's content, one for each entry that init turns on, whose clicks call the listener.
package game.happy.afloat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class FloatBtn {
    private static FloatBtn floatBtn;
    private Activity activity;
    private LinearLayout menu;
    private float position;

    public static synchronized FloatBtn getInstance() {
        if (floatBtn == null) {
            floatBtn = new FloatBtn();
        }
        return floatBtn;
    }

    public void init(Activity activity, boolean moreGame, boolean yinSi, boolean keFu, final Listener listener) {
        this.activity = activity;
        menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        if (moreGame) {
            addButton("更多游戏", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickMoreGame();
                }
            });
        }
        if (yinSi) {
            addButton("隐私政策", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickYinSi();
                }
            });
        }
        if (keFu) {
            addButton("联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickKeFu();
                }
            });
        }
    }

    private void addButton(String text, View.OnClickListener onClickListener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(onClickListener);
        menu.addView(button);
    }

    public void show() {
        if (menu != null && menu.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(menu,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setFloatViewPosition(position);
        }
    }

    /**
     * @param p the menu's top as a part of the screen height, 0 top, 1 bottom
     */
    public void setFloatViewPosition(float p) {
        position = p;
        if (menu != null) {
            menu.setY(p * activity.getResources().getDisplayMetrics().heightPixels);
        }
    }
}
