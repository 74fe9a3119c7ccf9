/*
 * Builds a flat row list from the scanned chat images held by JunkSelectionManager. The images are
 * sorted newest first by modification time, and a day-string header row is inserted wherever the
 * formatted day changes, with its position recorded in headers. getItemViewType, the span lookup
 * and onBindViewHolder all read that same list: a String row is a header spanning the whole grid,
 * and a File row is a one-column thumbnail cell. Taps write the pick straight into the
 * JunkSelectionManager singleton and then pass its summed size to the listener. headers and
 * getSection let a caller map any position back to its section header.
 */
package com.android.internal.util.bj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.junk.JunkSelectionManager;
import com.pelratia.ttc.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Grid of the chat images found by the WeChat scan, in sections by day (newest first), each led by
 * a full-width header row. Tapping an image picks or drops it in JunkSelectionManager and reports
 * the picked size through OnSelectionChangedListener.
 */
public class WxImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; the two values
     * only need to differ.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;
    /** Thumbnails are decoded at no less than this many pixels a side. */
    private static final int THUMB_SIZE = 200;

    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    private final Context context;
    /** One entry per row: a header's day (String) or an image (File). */
    private final List<Object> rows = new ArrayList<>();
    /** Adapter position of each section's header. */
    private final List<Integer> headers = new ArrayList<>();
    /**
     * May stay null; the click handler checks it before each call.
     */
    private OnSelectionChangedListener listener;

    /**
     * getImages returns a copy, so sorting here leaves JunkSelectionManager's list as it is. The
     * rows are built once, and later changes to the found images are not seen until a new adapter
     * is made.
     */
    public WxImageAdapter(Context context) {
        this.context = context;
        List<File> images = JunkSelectionManager.getInstance().getImages();
        // Each lastModified is read once and cached, so the comparator sees fixed keys for the
        // whole sort and the disk is read once per file rather than once per comparison.
        final Map<File, Long> times = new HashMap<>();
        for (File image : images) {
            times.put(image, image.lastModified());
        }
        // y is compared before x, which gives descending order with the newest file first.
        Collections.sort(images, (x, y) -> Long.compare(times.get(y), times.get(x)));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Null before the first image, so the first image always opens a section.
        String day = null;
        for (File image : images) {
            String imageDay = format.format(new Date(times.get(image)));
            // This relies on the sort: all images of a day are adjacent, so each day gets exactly
            // one header. For example, day1 (newest) and day2 give rows [day1, f1, f2, day2, f3]
            // and headers [0, 3].
            if (!imageDay.equals(day)) {
                day = imageDay;
                // Recorded before the add, so the stored value is the header's own index in rows.
                headers.add(rows.size());
                rows.add(day);
            }
            rows.add(image);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * True for a header row. NO_POSITION (-1) counts as a header, so it gets no grid offsets.
     */
    public boolean isHeader(int position) {
        return position < 0 || rows.get(position) instanceof String;
    }

    /**
     * Adapter position of the header of the given section.
     */
    public int getHeaderPosition(int section) {
        // Throws IndexOutOfBoundsException for a section outside 0 to headers.size()-1, which
        // includes every section when there are no images.
        return headers.get(section);
    }

    /**
     * Section that the given position belongs to.
     */
    public int getSection(int position) {
        // Linear walk over the header positions: the section is the last header at or before
        // position. With headers [0, 3], position 2 gives 0 and positions 3 and 4 give 1. With no
        // headers the result is 0.
        int section = 0;
        while (section + 1 < headers.size() && headers.get(section + 1) <= position) {
            section++;
        }
        return section;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is set only when the RecyclerView already has a GridLayoutManager at
        // attach time.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A header fills every column so each day starts on a new grid row; each image
                    // takes one column.
                    return isHeader(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_wx_image_header, parent, false));
        }
        return new ImageHolder(inflater.inflate(R.layout.item_wx_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).title.setText((String) rows.get(position));
            return;
        }
        final ImageHolder imageHolder = (ImageHolder) holder;
        final File image = (File) rows.get(position);
        // The thumbnail is decoded again each time the cell is bound; nothing caches the bitmap.
        imageHolder.image.setImageBitmap(decodeThumbnail(image));
        // The check state comes from JunkSelectionManager rather than from the holder, so a
        // recycled holder shows the right state.
        showCheck(imageHolder, JunkSelectionManager.getInstance().isSelected(image));
        // A new listener per bind captures this row's file, so a recycled holder never acts on its
        // old image.
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JunkSelectionManager manager = JunkSelectionManager.getInstance();
                // The state is read again at tap time, so a pick changed elsewhere since the bind
                // is still toggled correctly.
                boolean select = !manager.isSelected(image);
                manager.setSelected(image, select);
                showCheck(imageHolder, select);
                if (listener != null) {
                    // The reported size is the total of all picks, not just this cell.
                    listener.onSelectionChanged(v, manager.getSelectedSize());
                }
            }
        });
    }

    private void showCheck(ImageHolder holder, boolean selected) {
        holder.check.setImageResource(selected ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    /**
     * Null when the file is no image BitmapFactory can read; the cell then shows its background.
     */
    private static Bitmap decodeThumbnail(File image) {
        // The first pass reads only the dimensions, with no pixels allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles the sample size while the halved image still has both sides at least THUMB_SIZE.
        // For a 1600x1200 image, 800x600 and 400x300 pass but 200x150 fails, so the sample size is
        // 4 and the decode comes out at 400x300. Images under twice THUMB_SIZE on either side
        // decode at full size.
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE
                && options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        // The second pass decodes the pixels with the power-of-two sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(image.getAbsolutePath(), options);
    }

    /**
     * Told of every pick or drop: the tapped cell and the picked size in bytes.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(View view, double size);
    }

    /**
     * Header row; title shows the day string.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_wx_image_header);
        }
    }

    /**
     * Image cell: image holds the thumbnail and check holds the pick box that showCheck sets.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView check;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_wx_image);
            check = itemView.findViewById(R.id.iv_wx_image_check);
        }
    }
}
