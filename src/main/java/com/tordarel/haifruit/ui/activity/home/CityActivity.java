/*
 * Lets the user pick a city from a list read through DBManager, with the device's located city
 * pinned as the first row and a keyword search that swaps the list for database matches. initView
 * builds the list, its section headers and adapter, and wires the side index bar and search box.
 * initData then listens on RxBus for Location fixes and pushes them into the located row. Picking
 * a city asks for confirmation, posts the chosen City on RxBus and closes the screen. mAllCities
 * and mResults are shared between the first build and afterTextChanged, which switches between the
 * full list and search results.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.city.City;
import com.tordarel.haifruit.bean.city.HotCity;
import com.tordarel.haifruit.bean.city.LocatedCity;
import com.tordarel.haifruit.bean.db.DBManager;
import com.tordarel.haifruit.bean.location.Location;
import com.tordarel.haifruit.manage.LocationManager;
import com.tordarel.haifruit.ui.adapter.city.CityListAdapter;
import com.tordarel.haifruit.ui.adapter.city.InnerListener;
import com.tordarel.haifruit.ui.adapter.city.OnPickListener;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.ConfirmDialog;
import com.tordarel.haifruit.widget.SideIndexBar;
import com.tordarel.haifruit.widget.decoration.SectionItemDecoration;
import com.tordarel.haifruit.widget.pull.DividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements TextWatcher, View.OnClickListener, SideIndexBar.OnIndexTouchedChangedListener, InnerListener {
    @BindView(R.id.cp_search_box)
    EditText cpSearchBox;
    @BindView(R.id.cp_clear_all)
    ImageView cpClearAll;
    @BindView(R.id.cp_cancel)
    ImageView cpCancel;
    @BindView(R.id.cp_search_view)
    LinearLayout cpSearchView;
    @BindView(R.id.cp_city_recyclerview)
    RecyclerView cpCityRecyclerview;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar cpSideIndexBar;
    @BindView(R.id.cp_no_result_icon)
    ImageView cpNoResultIcon;
    @BindView(R.id.cp_no_result_text)
    TextView cpNoResultText;
    @BindView(R.id.cp_empty_view)
    LinearLayout cpEmptyView;

    private CityListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private OnPickListener mOnPickListener;

    private List<City> mAllCities;
    private List<HotCity> mHotCities;
    private LocatedCity mLocatedCity;
    /**
     * State of the located row handed to the adapter: CityListAdapter.FAILURE while no city is
     * known yet, SUCCESS once one is.
     */
    private int locateState;
    /**
     * Rows currently shown: the same list object as mAllCities while the search box is empty,
     * otherwise the latest searchCity result.
     */
    private List<City> mResults;
    private DBManager dbManager;
    private boolean enableAnim = false;

    @Override
    public void initView() {
        hideTitleBar();
        // Runs before the list is built so that mLocatedCity and locateState are set by the time
        // they are inserted and handed to the adapter.
        initLocatedCity();
        dbManager = new DBManager(this);
        mAllCities = dbManager.getAllCities();
        // The located city becomes row 0, ahead of every database city; mResults then points at
        // this same list object, not a copy.
        mAllCities.add(0, mLocatedCity);
        mResults = mAllCities;
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        cpCityRecyclerview.setLayoutManager(mLayoutManager);
        cpCityRecyclerview.setHasFixedSize(true);
        // Section headers are added at index 0 on purpose: afterTextChanged fetches this
        // decoration back with getItemDecorationAt(0) and casts it, so putting another decoration
        // before it would break that cast.
        cpCityRecyclerview.addItemDecoration(new SectionItemDecoration(getActivity(), mAllCities), 0);
        cpCityRecyclerview.addItemDecoration(new DividerItemDecoration(getActivity()), 1);
        mAdapter = new CityListAdapter(getActivity(), mAllCities, mHotCities, locateState);
        mAdapter.setInnerListener(this);
        mAdapter.setLayoutManager(mLayoutManager);
        cpCityRecyclerview.setAdapter(mAdapter);
        cpCityRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The located row is refreshed only once scrolling settles, not while the list is
                // still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem(); // 定位
                }
            }
        });

        mAdapter.setInnerListener(new InnerListener() {
            @Override
            public void dismiss(int position, final City data) {
                // Picking a row asks for confirmation first. The left button has no listener, and
                // only the right one posts the chosen City on RxBus for any subscriber and then
                // closes the picker.
                ConfirmDialog.showDialog(CityActivity.this, "温馨提示", "您确定切换到" + data.getName(),
                        "取消", "切换", null, new ConfirmDialog.OnRightListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                RxBus.getDefault().post(data);
                                CityActivity.this.finish();

                            }
                        });

            }

            @Override
            public void locate() {
                // Asking to locate again restarts LocationManager; a fix posted as a Location on
                // RxBus is picked up by the subscription in initData.
                LocationManager.start();
            }
        });
        // Touching the side bar shows the letter in cpOverlay and scrolls through onIndexChanged,
        // while typing in the search box drives afterTextChanged.
        cpSideIndexBar.setOverlayTextView(cpOverlay).setOnIndexChangedListener(this);
        cpSearchBox.addTextChangedListener(this);

    }

    private void initLocatedCity() {
        Location location = LocationManager.getLocation(this);
        // A missing location, or one with an empty city name, counts as unknown: a fresh fix is
        // requested and the row shows the locating placeholder text.
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            LocationManager.start();
            mLocatedCity = new LocatedCity(getString(R.string.cp_locating), "未知", "0");
            // still locating, so the row counts as not located
            locateState = CityListAdapter.FAILURE;
        } else {
            // location known
            locateState = CityListAdapter.SUCCESS;
            mLocatedCity = new LocatedCity(location.getCity(), location.getProvince(), "0");
        }
    }

    private void initHotCities() {
        if (mHotCities == null || mHotCities.isEmpty()) {
            mHotCities = new ArrayList<>();
        }
    }

    @Override
    public void initData() {
        // A fix that arrives while the picker is open replaces the located row.
        compositeDisposable.add(RxBus.getDefault().toFlowable(Location.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> locationChanged(new LocatedCity(l.getCity(), l.getProvince(), "0"), CityListAdapter.SUCCESS)));
    }

    /**
     * Only replaces the field; the row already in the list keeps its old object, and
     * locationChanged is what pushes a new located city to the adapter.
     */
    public void setLocatedCity(LocatedCity locatedCity) {
        this.mLocatedCity = locatedCity;
    }

    public void setHotCities(List<HotCity> hotCities) {
        // A null or empty list is ignored, and the hot cities set before are kept.
        if (hotCities != null && !hotCities.isEmpty()) {
            this.mHotCities = hotCities;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_city;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit. An empty box restores the full list with the located row, and any
        // other text is passed whole as the keyword to DBManager.searchCity.
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            cpClearAll.setVisibility(View.GONE);
            cpEmptyView.setVisibility(View.GONE);
            mResults = mAllCities;
            SectionItemDecoration decoration = (SectionItemDecoration) cpCityRecyclerview.getItemDecorationAt(0);
            // Headers are given the same list the adapter shows, so section titles stay aligned
            // with rows.
            decoration.setData(mResults);
            mAdapter.updateData(mResults);
        } else {
            cpClearAll.setVisibility(View.VISIBLE);
            mResults = dbManager.searchCity(keyword);
            SectionItemDecoration decoration = (SectionItemDecoration) cpCityRecyclerview.getItemDecorationAt(0);
            decoration.setData(mResults);
            // With no match only the empty view is shown; the adapter is not given the empty
            // result and keeps the rows it had.
            if (mResults == null || mResults.isEmpty()) {
                cpEmptyView.setVisibility(View.VISIBLE);
            } else {
                cpEmptyView.setVisibility(View.GONE);
                mAdapter.updateData(mResults);
            }
        }
        // Every change jumps back to the first row, so a new result list starts at its top.
        cpCityRecyclerview.scrollToPosition(0);
    }

    @Override
    public void onIndexChanged(String s, int position) {
        // Only the touched section letter is used, and the adapter finds where that section
        // starts; the position argument is ignored.
        mAdapter.scrollToSection(s);
    }

    public void locationChanged(LocatedCity currentCity, int state) {
        // Sends a new located city and state to the adapter. initData calls this with SUCCESS for
        // every Location it receives on RxBus.
        mAdapter.updateLocateState(currentCity, state);
    }

    @Override
    public void dismiss(int position, City data) {
        // Forwarded only when a pick listener has been set through setOnPickListener; otherwise
        // the pick goes nowhere.
        if (mOnPickListener != null) {
            mOnPickListener.onPick(position, data);
        }
    }

    @Override
    public void locate() {
        if (mOnPickListener != null) {
            mOnPickListener.onLocate();
        }
    }

    public void setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
    }

    @OnClick({R.id.cp_cancel, R.id.cp_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel hides the soft keyboard before finishing the screen.
            case R.id.cp_cancel:
                MyUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.cp_clear_all:
                // Clearing the text fires afterTextChanged with an empty keyword, which restores
                // the full list and hides this button.
                cpSearchBox.setText("");

                break;
        }
    }
}
