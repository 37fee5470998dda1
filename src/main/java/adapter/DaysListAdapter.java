/*
 * Feeds a ListView with one row per day of a week. Each row's label comes from its position, and
 * its description comes from the DaysModel list passed in. getView inflates the row layout only
 * when no recycled view is given, and keeps the row's child views in a ViewHolder stored as the
 * view's tag, so later binds skip the lookups. Tapping a row's description icon opens a dialog
 * that shows that day's description, with a button that dismisses it.
 */
package adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Selvinor.R;

import java.util.ArrayList;
import java.util.List;

import model.DaysModel;

public class DaysListAdapter extends BaseAdapter {
    List<DaysModel> daysModel = new ArrayList<>();
    private Context mContext;

    public DaysListAdapter(Context context, List<DaysModel> daysModel) {
        mContext = context;
        this.daysModel = daysModel;
    }

    @Override
    public int getCount() {
        // The count is fixed at 7 whatever the list's size. The list passed in must hold at least
        // seven entries, or getItem and getView throw IndexOutOfBoundsException for the missing
        // positions.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return daysModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        ImageView ivPlay, ivDesc;
        TextView tvDay, tvDesc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.days_item, null);

            holder = new ViewHolder();
            holder.ivPlay = convertView.findViewById(R.id.iv_play);
            holder.tvDay = convertView.findViewById(R.id.txt_day);
            holder.tvDesc = convertView.findViewById(R.id.txt_desc);
            holder.ivDesc = convertView.findViewById(R.id.iv_description);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions count from zero, so position 0 shows "Day 1" and position 6 shows "Day 7".
        int dayNum = position + 1;
        holder.tvDay.setText("Day " + dayNum);
        holder.tvDesc.setText(daysModel.get(position).getDesc());

        // A new listener is set on every bind and replaces the one left from the row's previous
        // position. It captures the current position, so the dialog shows the day this row now
        // displays.
        holder.ivDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.dialog);
                dialog.setTitle("Exercise Detail");

                TextView mainText = dialog.findViewById(R.id.main_text);
                Button btnOk = dialog.findViewById(R.id.btn_ok);

                mainText.setText(daysModel.get(position).getDesc());

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        return convertView;
    }
}
