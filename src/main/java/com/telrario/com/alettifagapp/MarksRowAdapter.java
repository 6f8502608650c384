/*
 * Binds a list of Item marks to rows of the given layout, filling the title, first, second, third,
 * finale and total TextViews from each item's fields. Rows are inflated once and reused. A
 * ViewHolder stored as the row's tag travels with each row, though its fields are looked up again
 * on every getView call.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class MarksRowAdapter extends ArrayAdapter<Item> {
    private final Activity activity;
    private final List<Item> items;
    private final int row;
    static class ViewHolder {
        TextView tvTitle;
        TextView tvFirst;
        TextView tvFinale;
        TextView tvSecond;
        TextView tvTotal;
        TextView tvThird;
    }
    private final ImageLoader imageLoader;
    public MarksRowAdapter(Activity activity, int progRowId,
                                List<Item> objects) {
        super(activity,  progRowId, objects);
        this.activity = activity;
        this.row = progRowId;
        this.items = objects;
        new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.profile).cacheOnDisc().build();
        imageLoader=ImageLoader.getInstance();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder = null;
        // A null convertView means the ListView has no row to recycle, so a new row and holder are
        // made. Otherwise the holder comes back from the tag set here.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent leaves the row unattached; the ListView adds it after
            // getView returns.
            rowView = inflater.inflate(row, null);
            // configure view holder
            viewHolder = new ViewHolder();
            rowView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Same as position < size. With three items, positions 0 to 2 are filled, and any higher
        // position returns the row unchanged.
        if (items != null && (position + 1) <= items.size()) {
            Item objItem = items.get(position);

            viewHolder.tvTitle = (TextView) rowView.findViewById(R.id.title);
            viewHolder.tvFirst = (TextView) rowView.findViewById(R.id.first);
            viewHolder.tvSecond = (TextView) rowView.findViewById(R.id.second);
            viewHolder.tvFinale = (TextView) rowView.findViewById(R.id.finale);
            viewHolder.tvTotal = (TextView) rowView.findViewById(R.id.total);
            viewHolder.tvThird = (TextView) rowView.findViewById(R.id.third);
            // Each field is set only when its view exists and the value is not blank after
            // trimming; otherwise the view keeps the text it already has. Values go through
            // Html.fromHtml, so markup in them is rendered rather than shown as written.
            if (viewHolder.tvTitle != null && objItem.getTitle() != null && objItem.getTitle().trim().length() > 0) {
                viewHolder.tvTitle.setText(Html.fromHtml(objItem.getTitle()));
            }
            if (viewHolder.tvFirst != null && objItem.getFexam() != null && objItem.getFexam().trim().length() > 0) {
                viewHolder.tvFirst.setText(Html.fromHtml(objItem.getFexam()));
            }
            if (viewHolder.tvSecond != null && objItem.getSexam() != null && objItem.getSexam().trim().length() > 0) {
                viewHolder.tvSecond.setText(Html.fromHtml(objItem.getSexam()));
            }
            // The third column shows the pexam value and the finale column shows fiexam, so view
            // names and item fields do not match one to one.
            if (viewHolder.tvThird != null && objItem.getPexam() != null && objItem.getPexam().trim().length() > 0) {
                viewHolder.tvThird.setText(Html.fromHtml(objItem.getPexam()));
            }
            if (viewHolder.tvFinale != null && objItem.getFiexam() != null && objItem.getFiexam().trim().length() > 0) {
                viewHolder.tvFinale.setText(Html.fromHtml(objItem.getFiexam()));
            }
            if (viewHolder.tvTotal != null && objItem.getTexam() != null && objItem.getTexam().trim().length() > 0) {
                viewHolder.tvTotal.setText(Html.fromHtml(objItem.getTexam()));
            }
        }

        return rowView;
    }
}
