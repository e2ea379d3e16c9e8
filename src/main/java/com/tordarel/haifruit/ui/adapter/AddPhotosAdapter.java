/*
 * Drives a photo-picking grid capped at number entries, with an empty string at the tail of mList
 * standing for the add cell. getView and the public methods all work on that list and on the isAdd
 * and isDelete flags. addAllData strips the placeholder, appends URLs and restores it, and delete
 * may put it back. autoHideShowAdd, run on each bind, removes the placeholder once the list
 * overflows.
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

public class AddPhotosAdapter extends SimpleBaseAdapter<String> {

    private int number;
    /**
     * Called with the position of a tapped placeholder; ordinary photo cells ignore taps.
     */
    private OnClickAddListener onClickAddListener;
    private boolean isAdd = true; //默认加号
    private boolean isDelete = false;

    public AddPhotosAdapter(Context context, int number, OnClickAddListener onClickAddListener) {
        super(new ArrayList<String>(), context);
        this.number = number;
        this.onClickAddListener = onClickAddListener;
        showAdd();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddPhotosAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_photo, null);
            holder = new AddPhotosAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddPhotosAdapter.ViewHolder) convertView.getTag();
        }
        final String url = mList.get(position);
        // A placeholder gets the jiajia icon resource and a hidden delete button; any other entry
        // gets its URL and a visible delete button.
        if (TextUtils.isEmpty(url) && isAdd) {
            holder.imgDelete.setVisibility(View.GONE);
            GlideUtils.load(context, holder.imgPhoto, url, R.mipmap.jiajia);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
            GlideUtils.load(context, holder.imgPhoto, url);
        }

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
        // Leaves out the placeholder, so four entries with isAdd set count as three photos.
        return isAdd ? getCount() - 1 : getCount();
    }

    public void addAllData(List<String> list) {
        if (isAdd) {
            HideAdd();
        }
        mList.addAll(list);
        if (mList.size() == number) {
            isDelete = false;
        }
        showAdd();
        notifyDataSetChanged();
    }

    public void showAdd() {
        // Only the size is checked here; callers reach it after HideAdd or while isAdd is false.
        if (mList.size() < number) {
            mList.add("");
            isAdd = true;
            notifyDataSetChanged();
        }
    }

    public void HideAdd() {
        // The last entry is dropped only when it is empty, and the list must hold at least one
        // entry.
        int lastIndex = mList.size() - 1;
        if (TextUtils.isEmpty(mList.get(lastIndex))) {
            mList.remove(lastIndex);
            isAdd = false;
            notifyDataSetChanged();
        }
    }

    public void autoHideShowAdd() {
        int lastindex = mList.size() - 1;
        // Example with number 2: [a, b, ""] has lastindex 2, so the placeholder goes and isAdd
        // becomes false; otherwise a missing placeholder is restored while room remains.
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
            // ButterKnife.bind fills imgPhoto and imgDelete through the matching generated
            // ViewHolder_ViewBinding class.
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
