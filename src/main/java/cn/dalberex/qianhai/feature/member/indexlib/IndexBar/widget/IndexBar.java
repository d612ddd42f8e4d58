/*
 * Draws a vertical column of index letters and scrolls a linked list to the first item under the
 * touched letter. setSourceData must run before drawing and touching do anything. It tags each
 * IndexBean with the first letter of its target's pinyin and sorts the caller's own list in place
 * so that tags are grouped, with # last. If setNeedRealIndex(true) was called earlier, it also
 * shrinks the letters to those present in the list. The setters return this for chaining, and
 * touch positions map to letters by equal slices of the view height.
 */
package cn.dalberex.qianhai.feature.member.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import index.IndexBean;

/**
 * 右侧 A-Z 索引条：setSourceData 按姓名拼音给每项设置首字母标签并排序（# 在最后），
 * 按下或滑动到某个字母时显示该字母并把列表滚动到该组的第一项
 */
public class IndexBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as all 27 entries of LETTERS; only setSourceData with needRealIndex changes it.
     */
    private final List<String> indexes = new ArrayList<>();
    private List<? extends IndexBean> sourceData;
    private TextView pressedShowTextView;
    /**
     * Read only inside setSourceData, so it must be set before that call to have any effect.
     */
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // Scales by density, giving an 11dp text size in pixels.
        paint.setTextSize(getResources().getDisplayMetrics().density * 11);
        for (char c : LETTERS.toCharArray()) {
            indexes.add(String.valueOf(c));
        }
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    /**
     * true：只显示列表中出现的字母
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceData(List<? extends IndexBean> data) {
        sourceData = data;
        // A null list clears sourceData, which disables drawing and touch but leaves the current
        // letters as they are.
        if (data == null) {
            return this;
        }
        for (IndexBean bean : data) {
            // Tags are written into the beans themselves, so the list's owner sees them as well.
            bean.setSuspensionTag(tagOf(bean.getTarget()));
        }
        // Sorts the list passed in, so the adapter must show this same list for touch positions to
        // match rows. For example, "李" (tag L) sorts before "张" (tag Z).
        Collections.sort(data, (o1, o2) -> {
            if (!o1.getSuspensionTag().equals(o2.getSuspensionTag())) {
                // Different tags: # always goes last, and other tags follow letter order.
                return "#".equals(o1.getSuspensionTag()) ? 1 : "#".equals(o2.getSuspensionTag()) ? -1
                        : o1.getSuspensionTag().compareTo(o2.getSuspensionTag());
            }
            // Within one tag, items are ordered by their full uppercase pinyin, which is
            // recomputed on each comparison.
            return pinyin(o1.getTarget()).compareTo(pinyin(o2.getTarget()));
        });
        // Keeps tags in sorted order, so the bar lists only the letters present, # last.
        if (needRealIndex) {
            indexes.clear();
            for (IndexBean bean : data) {
                if (!indexes.contains(bean.getSuspensionTag())) {
                    indexes.add(bean.getSuspensionTag());
                }
            }
        }
        return this;
    }

    private static String pinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray()) {
            // A char with no pinyin reading, such as a Latin letter or digit, is kept as is; a
            // char with several readings uses the first.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        // Uppercasing lets Latin names match the A-Z letters, e.g. "bob" becomes "BOB" with tag B.
        return builder.toString().toUpperCase();
    }

    private static String tagOf(String text) {
        String pinyin = pinyin(text);
        // An empty or null target gets #.
        String tag = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
        // Any first character outside A-Z, such as a digit or symbol, is grouped under #.
        return tag.matches("[A-Z]") ? tag : "#";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceData == null || indexes.isEmpty()) {
            return;
        }
        // Equal slices, e.g. a height of 540 px with 27 letters gives 20 px per letter.
        float itemHeight = (float) getHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            // The baseline is the slice centre plus half the text size, which roughly centres each
            // letter vertically.
            canvas.drawText(indexes.get(i), getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before data is set leaves the gesture unconsumed.
        if (sourceData == null || indexes.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps y to a slice, e.g. y 100 on a height of 540 with 27 letters gives 100 / 540
                // × 27 = 5, which is F.
                int index = (int) (event.getY() / getHeight() * indexes.size());
                // Clamps the index because a drag above the top or below the bottom gives a
                // negative or too-large index.
                String letter = indexes.get(Math.max(0, Math.min(indexes.size() - 1, index)));
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.VISIBLE);
                    pressedShowTextView.setText(letter);
                }
                // Scrolls to the first item with that tag; when no item has it, nothing scrolls
                // but the letter still shows.
                for (int i = 0; i < sourceData.size(); i++) {
                    if (letter.equals(sourceData.get(i).getSuspensionTag())) {
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(i, 0);
                        }
                        break;
                    }
                }
                return true;
            // Up, cancel and any other action hide the overlay, and still return true so the
            // gesture stays with this view.
            default:
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }
}
