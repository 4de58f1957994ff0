/*
 * Wires a MapActivity to its layout: it looks up every view by id, stores each in a field of the
 * activity, and then sets up the two pull-to-refresh lists that show search results. Both lists
 * get Mode.BOTH through ListViewUtils, each gets its own RecycleAdapter, and both share the same
 * listener logic, so a pull down on either calls the activity's refresh() and a pull up calls its
 * pull(). The POI result list also gets a header and a footer, whose cancel text resets the search
 * panels. The activity's content view must already be set, since findViewById searches the current
 * layout.
 */
package com.altator.navigator.utils;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.navigator.R;
import com.altator.navigator.model.adapter.RecycleAdapter;
import com.altator.navigator.ui.MapActivity;
import com.altator.navigator.ui.MyListView;

/**
 * Holds no state of its own; everything it finds or builds is written into the activity passed in,
 * which keeps those views from then on.
 */
public class InitView {

    /**
     * The bindings come first because the list setup further down dereferences mRecyclerView,
     * mRecyclerViewPoiResult and the panel fields, which would still be null otherwise. Each cast
     * assumes the element with that id has that type; a mismatch throws ClassCastException here,
     * and an id absent from the current layout leaves the field null. Calling this twice on the
     * same layout would add a second header and footer to the POI result list.
     */
    public void initView(final MapActivity view) {
        //历史搜索View
        view.mHistorical = (ImageView) view.findViewById(R.id.mHistorical);

        //poi搜索View
        view.mTvPoiResult = (TextView) view.findViewById(R.id.mTvPoiResult);
        view.mLinPoiResultParent = (LinearLayout) view.findViewById(R.id.mLinPoiResultParent);
        view.mRelIncludeSearch = (RelativeLayout) view.findViewById(R.id.mRelIncludeSearch);
        view.searchBack = (ImageView) view.findViewById(R.id.searchBack);
        view.searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        // searchRecyclerView and mSearchRecyclerView, bound further down, are two different ids
        // that differ only by the m prefix and case, so check which one a change is meant for.
        view.searchRecyclerView = (RecyclerView) view.findViewById(R.id.searchRecyclerView);
        // This and mRecyclerView below are PullToRefreshListView wrappers, not RecyclerViews; the
        // ListView inside is reached through getRefreshableView(), as the header and footer code
        // below does.
        view.mRecyclerViewPoiResult = (PullToRefreshListView) view.findViewById(R.id.mRecyclerViewPoiResult);
        view.searchBottom = (LinearLayout) view.findViewById(R.id.searchBottom);


        //主界面View
        view.mImageWarning = (ImageView) view.findViewById(R.id.mImageWarning);
        view.mRelLeft = (RelativeLayout) view.findViewById(R.id.mRelLeft);
        view.mRelCenter = (RelativeLayout) view.findViewById(R.id.mRelCenter);
        view.mRelRight = (RelativeLayout) view.findViewById(R.id.mRelRight);
        view.mRbEvent1 = (RadioButton) view.findViewById(R.id.mRbEvent1);
        view.mRbEvent2 = (RadioButton) view.findViewById(R.id.mRbEvent2);
        view.mRbEvent3 = (RadioButton) view.findViewById(R.id.mRbEvent3);
        view.mRgLane1 = (RadioGroup) view.findViewById(R.id.mRgLane1);
        view.mRgLane2 = (RadioGroup) view.findViewById(R.id.mRgLane2);
        view.mRgEvent = (RadioGroup) view.findViewById(R.id.mRgEvent);
        view.mRgCluster = (RadioGroup) view.findViewById(R.id.mRgCluster);
        view.mRgCarType = (RadioGroup) view.findViewById(R.id.mRgCarType);
        view.mRgDock = (RadioGroup) view.findViewById(R.id.mRgDock);
        view.mLinEvent = (LinearLayout) view.findViewById(R.id.mLinEvent);
        view.mLinCluster = (LinearLayout) view.findViewById(R.id.mLinCluster);
        view.mLinCarType = (LinearLayout) view.findViewById(R.id.mLinCarType);
        view.mLinDock = (LinearLayout) view.findViewById(R.id.mLinDock);
        view.mDelWarning = (ImageView) view.findViewById(R.id.mDelWarning);
        view.mRelWarning = (RelativeLayout) view.findViewById(R.id.mRelWarning);
        view.mRelNetError = (RelativeLayout) view.findViewById(R.id.mRelNetError);
        view.mRelWarningNetErrorParent = (RelativeLayout) view.findViewById(R.id.mRelWarningNetErrorParent);
        view.mTvRefreshRoute = (TextView) view.findViewById(R.id.mTvRefreshRoute);
        view.mRelRefreshRouteParent = (RelativeLayout) view.findViewById(R.id.mRelRefreshRouteParent);
        view.mRelSearchNetError = (RelativeLayout) view.findViewById(R.id.mRelSearchNetError);
        view.mRelSearchNetError2 = (RelativeLayout) view.findViewById(R.id.mRelSearchNetError2);
        view.mTvSearchNetErrorRefresh = (TextView) view.findViewById(R.id.mTvSearchNetErrorRefresh);
        view.mTvSearchNetErrorRefresh2 = (TextView) view.findViewById(R.id.mTvSearchNetErrorRefresh2);
        view.mRelWarningBody = (RelativeLayout) view.findViewById(R.id.mRelWarningBody);
        view.mTvWarningBody = (TextView) view.findViewById(R.id.mTvWarningBody);
        view.mTvClearFocus = (TextView) view.findViewById(R.id.mTvClearFocus);
        view.mImCondition = (ImageView) view.findViewById(R.id.mImCondition);
        view.mImLocation = (ImageView) view.findViewById(R.id.mImLocation);
        view.mImageViewLocation = (ImageView) view.findViewById(R.id.mImageViewLocation);
        view.drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        view.menuLayout = (LinearLayout) view.findViewById(R.id.menu_layout);
        // Only binds the map widget; an AMap MapView also needs the activity's lifecycle events
        // forwarded to it, and this method does not do that.
        view.mapView = (MapView) view.findViewById(R.id.mapView);
        view.mListView = (ListView) view.findViewById(R.id.mListView);

        //主要View
        view.mTvCity = (TextView) view.findViewById(R.id.mTvCity);
        view.mRelInclude4Top = (RelativeLayout) view.findViewById(R.id.mRelInclude4Top);
        view.mRelInclude4Center = (RelativeLayout) view.findViewById(R.id.mRelInclude4Center);
        view.mRelAKeyTo1 = (RelativeLayout) view.findViewById(R.id.mRelAKeyTo1);
        view.mRelAKeyTo2 = (RelativeLayout) view.findViewById(R.id.mRelAKeyTo2);
        view.mTvAekToAddress = (TextView) view.findViewById(R.id.mTvAekToAddress);
        view.mLinInForWindow = (LinearLayout) view.findViewById(R.id.mLinInForWindow);
        view.mRelInclude4Bottom1 = (RelativeLayout) view.findViewById(R.id.mRelInclude4Bottom1);
        view.mImRefresh = (ImageView) view.findViewById(R.id.mImRefresh);
        view.mImageViewRoundBack = (ImageView) view.findViewById(R.id.mImageViewRoundBack);
        view.mImageViewRoundBack2 = (ImageView) view.findViewById(R.id.mImageViewRoundBack2);
        view.mRelInclude3VehicleSelected = (RelativeLayout) view.findViewById(R.id.mRelInclude3VehicleSelected);

        view.mImVehicleMenu = (ImageView) view.findViewById(R.id.mImVehicleMenu);
        view.mRelStartParent = (RelativeLayout) view.findViewById(R.id.mRelStartParent);
        view.mRelCar = (RelativeLayout) view.findViewById(R.id.mRelCar);
        view.mRelVan = (RelativeLayout) view.findViewById(R.id.mRelVan);
        view.mImCar = (ImageView) view.findViewById(R.id.mImCar);
        view.mImVan = (ImageView) view.findViewById(R.id.mImVan);
        view.mTvCar = (TextView) view.findViewById(R.id.mTvCar);
        view.mTvVan = (TextView) view.findViewById(R.id.mTvVan);
        view.mTvAkeyTo = (TextView) view.findViewById(R.id.mTvAkeyTo);
        view.mTvAkeyToTitle = (TextView) view.findViewById(R.id.mTvAkeyToTitle);
        view.mTvProblemTitle = (TextView) view.findViewById(R.id.mTvProblemTitle);
        // The tag starts as the boxed Integer 0, so anything that reads it back as an Integer gets
        // 0 until another value is stored.
        view.mTvProblemTitle.setTag(0);
        // Cast to TextView despite the Lin prefix, so the element with this id must be a TextView.
        view.mLinProblemTitle = (TextView) view.findViewById(R.id.mLinProblemTitle);
        view.mRelSelectedAddress = (RelativeLayout) view.findViewById(R.id.mRelSelectedAddress);
        // From here to mTvRightModel, the time, distance, lamp, money and model views are bound as
        // Left, Center and Right sets with matching types.
        view.mTvLeftTime = (TextView) view.findViewById(R.id.mTvLeftTime);
        view.mTvCenterTime = (TextView) view.findViewById(R.id.mTvCenterTime);
        view.mTvRightTime = (TextView) view.findViewById(R.id.mTvRightTime);
        view.mTvDistanceLeft = (TextView) view.findViewById(R.id.mTvDistanceLeft);
        view.mTvDistanceCenter = (TextView) view.findViewById(R.id.mTvDistanceCenter);
        view.mTvDistanceRight = (TextView) view.findViewById(R.id.mTvDistanceRight);
        view.mTvLampNumLeft = (TextView) view.findViewById(R.id.mTvLampNumLeft);
        view.mImLeftLamp = (ImageView) view.findViewById(R.id.mImLeftLamp);
        view.mImLeftMoney = (ImageView) view.findViewById(R.id.mImLeftMoney);
        view.mImCenterLamp = (ImageView) view.findViewById(R.id.mImCenterLamp);
        view.mImCenterMoney = (ImageView) view.findViewById(R.id.mImCenterMoney);
        view.mImRightLamp = (ImageView) view.findViewById(R.id.mImRightLamp);
        view.mImRightMoney = (ImageView) view.findViewById(R.id.mImRightMoney);
        view.mTvLampNumCenter = (TextView) view.findViewById(R.id.mTvLampNumCenter);
        view.mTvLampNumRight = (TextView) view.findViewById(R.id.mTvLampNumRight);
        view.mTvMoneyLeft = (TextView) view.findViewById(R.id.mTvMoneyLeft);
        view.mTvMoneyCenter = (TextView) view.findViewById(R.id.mTvMoneyCenter);
        view.mTvMoneyRight = (TextView) view.findViewById(R.id.mTvMoneyRight);
        view.mTvLeftModel = (TextView) view.findViewById(R.id.mTvLeftModel);
        view.mTvCenterModel = (TextView) view.findViewById(R.id.mTvCenterModel);
        view.mTvRightModel = (TextView) view.findViewById(R.id.mTvRightModel);
        view.mLinBottom = (LinearLayout) view.findViewById(R.id.mLinBottom);
        view.mSearchRecyclerView = (RecyclerView) view.findViewById(R.id.mSearchRecyclerView);
        view.mRelmVehicleAdd = (RelativeLayout) view.findViewById(R.id.mRelmVehicleAdd);
        view.mVehicleListView = (ListView) view.findViewById(R.id.mVehicleListView);
        view.mListView1 = (MyListView) view.findViewById(R.id.mListView1);
        view.mListView2 = (MyListView) view.findViewById(R.id.mListView2);
        view.mRelCarParent = (RelativeLayout) view.findViewById(R.id.mRelCarParent);
        view.mEditTextStart = (EditText) view.findViewById(R.id.mEditTextStart);
        view.mEditTextEnd = (EditText) view.findViewById(R.id.mEditTextEnd);
        // Six start rows and six next icons follow with suffixes 1 to 6; each is its own field, so
        // another row needs both a new field and a new id.
        view.mRelStart1 = (RelativeLayout) view.findViewById(R.id.mRelStart1);
        view.mRelStart2 = (RelativeLayout) view.findViewById(R.id.mRelStart2);
        view.mRelStart3 = (RelativeLayout) view.findViewById(R.id.mRelStart3);
        view.mRelStart4 = (RelativeLayout) view.findViewById(R.id.mRelStart4);
        view.mRelStart5 = (RelativeLayout) view.findViewById(R.id.mRelStart5);
        view.mRelStart6 = (RelativeLayout) view.findViewById(R.id.mRelStart6);
        view.mImNext1 = (ImageView) view.findViewById(R.id.mImNext1);
        view.mImNext2 = (ImageView) view.findViewById(R.id.mImNext2);
        view.mImNext3 = (ImageView) view.findViewById(R.id.mImNext3);
        view.mImNext4 = (ImageView) view.findViewById(R.id.mImNext4);
        view.mImNext5 = (ImageView) view.findViewById(R.id.mImNext5);
        view.mImNext6 = (ImageView) view.findViewById(R.id.mImNext6);
        view.mImDrivingRecord = (ImageView) view.findViewById(R.id.mImDrivingRecord);
        view.mImLeftLogo = (ImageView) view.findViewById(R.id.mImLeftLogo);
        view.mImRightLogo = (ImageView) view.findViewById(R.id.mImRightLogo);
        view.mImStartAlarm = (ImageView) view.findViewById(R.id.mImStartAlarm);
        view.mRelInclude1 = (RelativeLayout) view.findViewById(R.id.mRelInclude1);
        view.mRelInclude2 = (RelativeLayout) view.findViewById(R.id.mRelInclude2);
        view.mRelInclude3 = (RelativeLayout) view.findViewById(R.id.mRelInclude3);
        view.mRelInclude4 = (RelativeLayout) view.findViewById(R.id.mRelInclude4);
        view.mRelInclude2ChildBottom1 = (RelativeLayout) view.findViewById(R.id.mRelInclude2ChildBottom1);
        view.mRelInclude2ChildBottom2 = (RelativeLayout) view.findViewById(R.id.mRelInclude2ChildBottom2);
        view.mRelInclude3Top = (RelativeLayout) view.findViewById(R.id.mRelInclude3Top);
        view.mRelInclude3Search = (RelativeLayout) view.findViewById(R.id.mRelInclude3Search);
        view.mRelInclude3Search2 = (RelativeLayout) view.findViewById(R.id.mRelInclude3Search2);
        view.mRelInclude3Bottom = (RelativeLayout) view.findViewById(R.id.mRelInclude3Bottom);
        view.mLinRestrictions = (LinearLayout) view.findViewById(R.id.mLinRestrictions);
        view.mTvTemperatureValue = (TextView) view.findViewById(R.id.mTvTemperatureValue);
        view.mLinRestrictionsParent = (LinearLayout) view.findViewById(R.id.mLinRestrictionsParent);
        view.mImweather = (ImageView) view.findViewById(R.id.mImweather);
        view.mLinBottomParent = (LinearLayout) view.findViewById(R.id.mLinBottomParent);
        // Despite its name this is a PullToRefreshListView; it gets recyclerAdapter2 and the same
        // refresh and pull handlers as the POI result list.
        view.mRecyclerView = (PullToRefreshListView) view.findViewById(R.id.mRecyclerView);
        view.mTvInClude2Title = (TextView) view.findViewById(R.id.mTvInClude2Title);
        view.mTvNameInclude2Bottom1 = (TextView) view.findViewById(R.id.mTvNameInclude2Bottom1);
        view.mTvDistanceInclude2Bottom1 = (TextView) view.findViewById(R.id.mTvDistanceInclude2Bottom1);
        view.mTvAddressInclude2Bottom1 = (TextView) view.findViewById(R.id.mTvAddressInclude2Bottom1);
        view.mLinTemperatureCityParent = (LinearLayout) view.findViewById(R.id.mLinTemperatureCityParent);
        view.mLinEditParent = (LinearLayout) view.findViewById(R.id.mLinEditParent);
        view.mLinAnimTop1 = (LinearLayout) view.findViewById(R.id.mLinAnimTop1);
        view.mLinAnimBottom1 = (LinearLayout) view.findViewById(R.id.mLinAnimBottom1);
        view.mTvNull = (TextView) view.findViewById(R.id.mTvNull);


        // With isLoad and isRefresh both true, ListViewUtils sets Mode.BOTH plus the header and
        // footer labels, so both lists accept pull down and pull up from the start.
        new ListViewUtils().initListView(view.mRecyclerView, true, true);
        new ListViewUtils().initListView(view.mRecyclerViewPoiResult, true, true);

        // Two separate adapters keep the two lists' data apart: recyclerAdapter goes to the POI
        // result list and recyclerAdapter2 to mRecyclerView. Both start with all three constructor
        // arguments null.
        view.recyclerAdapter = new RecycleAdapter(view, null, null, null);
        view.recyclerAdapter2 = new RecycleAdapter(view, null, null, null);
        view.mRecyclerView.setAdapter(view.recyclerAdapter2);
        // Inflated with a null root, so the layout_ attributes on each file's root element are not
        // applied; ListView gives header and footer its own default params when they are added.
        View headerView = LayoutInflater.from(view).inflate(R.layout.poi_result_header, null);
        View footerView = LayoutInflater.from(view).inflate(R.layout.poi_result_footer, null);
        // The cancel text lives inside the footer, so it is found through footerView and not
        // through the activity.
        TextView mTvCancle = (TextView) footerView.findViewById(R.id.mTvCancle);
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends any refresh indicator still running on the POI result list before its panel
                // is hidden.
                view.mRecyclerViewPoiResult.onRefreshComplete();
                // Puts the list back to pulling in both directions, the mode it was given at
                // setup.
                view.mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
                // showType is set to 5 before the panels change; the value is stored on the
                // activity and is not read here.
                view.showType = 5;
                // Leaves include3 with its first search panel as the only visible one of the three
                // include panels, and hides the second search row, the bottom bar and the POI
                // result container.
                view.mRelInclude1.setVisibility(View.GONE);
                view.mRelInclude2.setVisibility(View.GONE);
                view.mRelInclude3.setVisibility(View.VISIBLE);
                view.mRelInclude3Search2.setVisibility(View.GONE);
                view.mRelInclude3Bottom.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps mRelCarParent's space in the layout, so the
                // views around it do not move.
                view.mRelCarParent.setVisibility(View.INVISIBLE);
                view.mRelInclude3Search.setVisibility(View.VISIBLE);
                view.mLinPoiResultParent.setVisibility(View.GONE);
            }
        });
        // Header and footer go onto the inner ListView before setAdapter, an order that older
        // Android versions require; once they are present, getAdapter() on that ListView returns a
        // wrapper whose count includes them.
        view.mRecyclerViewPoiResult.getRefreshableView().addHeaderView(headerView);
        view.mRecyclerViewPoiResult.getRefreshableView().addFooterView(footerView);
        view.mRecyclerViewPoiResult.setAdapter(view.recyclerAdapter);
        // Both directions hand off to the activity: pull down calls refresh() and pull up calls
        // pull(). The listener does not pass on which list was pulled, so those methods have to
        // decide from the activity's own state.
        view.mRecyclerViewPoiResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                view.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                view.pull();
            }
        });
        // Same wiring as the POI result list, so a pull on either list reaches the same two
        // activity methods.
        view.mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                view.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                view.pull();
            }
        });

    }
}
