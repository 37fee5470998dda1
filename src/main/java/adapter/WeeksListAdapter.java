/*
 * Turns a list of image resource ids into list rows. Each row is inflated once from weeks_item,
 * and its two views are cached in a ViewHolder stored as the row's tag. Every getView call then
 * binds the image at that position and a label built from the position alone.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Selvinor.R;

import java.util.ArrayList;

/**
 * Lists the weeks. Each entry is the image resource shown in its row, beside "Week N".
 */
public class WeeksListAdapter extends BaseAdapter {
    ArrayList<Integer> weeks;
    private Context mContext;

    public WeeksListAdapter(Context context, ArrayList<Integer> weeks) {
        mContext = context;
        this.weeks = weeks;
    }

    @Override
    public int getCount() {
        return weeks.size();
    }

    @Override
    public Object getItem(int position) {
        return weeks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, since the ids in the list need not be unique.
        return position;
    }

    private class ViewHolder {
        ImageView ivWeek;
        TextView tvWeek;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Android passes a recycled row when one is free, so inflation and findViewById run only
        // for rows that are built fresh, and each row carries its own holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.weeks_item, null);

            holder = new ViewHolder();
            holder.ivWeek = convertView.findViewById(R.id.iv_week);
            holder.tvWeek = convertView.findViewById(R.id.txt_week);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ivWeek.setImageResource(weeks.get(position));
        // The label comes from the position, not from the stored id, so position 1 reads "Week 2"
        // whatever image sits there.
        holder.tvWeek.setText("Week " + (position + 1));
        return convertView;
    }
}
