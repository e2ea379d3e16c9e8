/*
 * Backs a photo grid of at most number entries, where an empty string in mList is the tap-to-add
 * cell at the end. addAllData takes new URLs, and getDataList and getPhotoCount read them back.
 * showAdd, HideAdd and autoHideShowAdd append or strip that trailing placeholder, and the isAdd
 * and isDelete flags track it.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.SimpleBaseAdapter;
import com.tordarel.haifruit.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPhotoAdapter extends SimpleBaseAdapter<String> {

    private int number;
    private OnClickAddListener onClickAddListener;
    private boolean isAdd = true; //默认加号
    /**
     * Set when delete appends a placeholder; cleared when addAllData fills the list to number or
     * when autoHideShowAdd drops an extra placeholder.
     */
    private boolean isDelete = false;

    public AddPhotoAdapter(Context context, int number, OnClickAddListener onClickAddListener) {
        super(new ArrayList<String>(), context);
        this.number = number;
        this.onClickAddListener = onClickAddListener;
        showAdd();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String url = mList.get(position);
        if (TextUtils.isEmpty(url) && isAdd) {
            holder.imgDelete.setVisibility(View.GONE);
            GlideUtils.load(context, holder.imgPhoto, url, R.mipmap.ic_add_photo);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
            GlideUtils.load(context, holder.imgPhoto, url);
        }

        // Runs on every bind, so binding a row may add or remove the trailing placeholder and call
        // notifyDataSetChanged.
        autoHideShowAdd();

        holder.imgDelete.setOnClickListener(v -> delete(position));

        holder.imgPhoto.setOnClickListener(v -> {
            if (TextUtils.isEmpty(url)) {
                onClickAddListener.onClickAdd(position);
            }
        });

        return convertView;
    }


    /**
     * 删除指定位置的图片
     *
     * @param position
     */
    private void delete(int position) {
        mList.remove(position);
        //删除后图片数比上限少一且尚未补回加号时，手动补一个加号占位
        if (mList.size() == (number - 1) && !isDelete && !isAdd) {
            isDelete = true;
            mList.add("");
            isAdd = true;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取不含加号的图片个数
     *
     * @return
     */
    public int getPhotoCount() {
        // Example: [a, b, ""] with isAdd true gives 3 - 1 = 2.
        return isAdd ? getCount() - 1 : getCount();
    }

    public void addAllData(List<String> list) {
        // The placeholder is removed first so new URLs land before it; HideAdd reads the last
        // entry, so the list must not be empty.
        if (isAdd) {
            HideAdd();
        }
        mList.addAll(list);
        // Example with number 3: [""] plus [a, b] becomes [a, b, ""]; adding [a, b, c] instead
        // fills the list, so no placeholder follows.
        if (mList.size() == number) {
            isDelete = false;
        }
        showAdd();
        notifyDataSetChanged();
    }

    public void showAdd() {
        if (mList.size() < number) {
            mList.add("");
            isAdd = true;
            notifyDataSetChanged();
        }
    }

    public void HideAdd() {
        int lastIndex = mList.size() - 1;
        if (TextUtils.isEmpty(mList.get(lastIndex))) {
            mList.remove(lastIndex);
            isAdd = false;
            notifyDataSetChanged();
        }
    }

    public void autoHideShowAdd() {
        int lastindex = mList.size() - 1;
        // lastindex equals number only when the list holds one entry over the limit, e.g. [a, b,
        // c, ""] with number 3, whose trailing placeholder is then dropped.
        if (lastindex == number && TextUtils.isEmpty(mList.get(lastindex))) {
            mList.remove(lastindex);
            isAdd = false;
            isDelete = false;
            notifyDataSetChanged();
        } else if (!isAdd) {
            showAdd();
        }
    }

    /**
     * 获取图片列表
     *
     * @return
     */
    public List<String> getDataList() {
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Returns a new list with every empty placeholder skipped.
            if (!TextUtils.isEmpty(mList.get(i))) {
                dataList.add(mList.get(i));
            }
        }
        return dataList;
    }

    class ViewHolder {
        @BindView(R.id.img_photo)
        ImageView imgPhoto;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加图片回调
     */
    public interface OnClickAddListener {
        void onClickAdd(int position);
    }
}
