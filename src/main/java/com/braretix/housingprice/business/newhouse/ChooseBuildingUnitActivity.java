/*
 * Lets the user pick a building unit and then a room from a two-level list built from the
 * BuildUnitItem list in the launch intent. Each unit becomes a group entry keyed and labelled by
 * its name, and its rooms become the child list at the same index, keyed by code ID. Tapping a
 * group records the unit in mBuildUnitParam. Tapping a room records the room, posts the filled
 * BuildUnitParam on the EventBus for registered subscribers and closes the activity.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.business.find.BaseSearchConditionActivity;
import com.braretix.housingprice.business.newhouse.data.BuildUnitParam;
import com.braretix.library.api.entity.newhouse.detail.BuildUnitItem;
import com.braretix.library.api.entity.newhouse.detail.RoomItem;
import com.melbetor.library.widget.select.depend.SelectItemModel;
import com.melbetor.library.widget.select.depend.listener.OnSubItemClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_search_condition)
public class ChooseBuildingUnitActivity extends BaseSearchConditionActivity {

    /**
     * jumpToSelf writes the parcelable unit list under this key and getUnitinfo reads it back.
     */
    public static final String KEY_UNITINFO = "unitinfo";

    private ArrayList<BuildUnitItem> mUnitinfo;

    /**
     * Created on the first initListData call and kept, so a group choice stays recorded until a
     * room is picked.
     */
    private BuildUnitParam mBuildUnitParam;

    public static void jumpToSelf(Context context, ArrayList<BuildUnitItem> unitinfo) {
        Intent intent = new Intent(context, ChooseBuildingUnitActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_UNITINFO, unitinfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @AfterViews
    void afterViews() {
        mUnitinfo = getUnitinfo();

        displayPageTitle("选择楼栋单元");
        setIndicatorColor(getResources().getColor(R.color.default_orange_color));
        setTextColor(getResources().getColor(R.color.color_of_333333));

        initListData(mUnitinfo);
    }

    private void initListData(ArrayList<BuildUnitItem> unitinfo) {
        if(mBuildUnitParam == null)
            mBuildUnitParam = new BuildUnitParam();

        // The two lists run in parallel: child list i holds the rooms of unit i, and a unit
        // without rooms gets an empty list so the indices stay aligned.
        List<SelectItemModel> unitList = new ArrayList<>();
        List<List<SelectItemModel>> unitChirldList = new ArrayList<>();

        // With null unit info no tab is added or updated.
        if (unitinfo != null) {
            for (BuildUnitItem item : unitinfo) {
                // The unit name serves as both id and label, so two units with the same name share
                // an id.
                SelectItemModel selectItemModel = new SelectItemModel(item.getsName(), item.getsName());
                unitList.add(selectItemModel);

                ArrayList<SelectItemModel> temp = new ArrayList<>();
                // Rooms become (iCodeID, sName) pairs; a null or empty room list leaves temp
                // empty.
                if (item.getRoom() != null && item.getRoom().size() > 0 && !item.getRoom().isEmpty()) {
                    for (RoomItem roomItem : item.getRoom()) {
                        temp.add(new SelectItemModel(roomItem.getiCodeID(), roomItem.getsName()));
                    }
                }
                unitChirldList.add(temp);
            }
            // An existing tab 0 only gets new data; the click listeners are attached only when the
            // tab is first created.
            if (getTab(0) != null) {
                updateTabDoubleList(0,"选择楼栋单元", unitList,unitChirldList);
            } else {
                addTabDoubleList("选择楼栋单元", unitList, unitChirldList, new OnSubItemClickListener() {
                    @Override
                    public void OnGroupItemClick(ListView listView, SelectItemModel itemModel, int position) {
                        // Stores the group's position, its id (the unit name) and its name for the
                        // room click to complete.
                        mBuildUnitParam.setFoorIndex(position);
                        mBuildUnitParam.setFoorCode(itemModel.getId());
                        mBuildUnitParam.setFoorName(itemModel.getName());
                    }

                    @Override
                    public void OnItemClick(ListView listView, SelectItemModel itemModel, int position) {

                        // If no group was tapped first, the unit is found by checking each unit's
                        // child list at the tapped position for the same id. Example: tapping
                        // position 2 with id "A" compares item 2 of child list 0, then of list 1,
                        // and takes the first unit whose item 2 has id "A".
                        if(mBuildUnitParam.getFoorCode()==null || mBuildUnitParam.getFoorName()==null){
                            for (int i = 0; i < unitList.size(); i++) {
                                if(unitList!=null && unitList.size() >0) {
                                    if (itemModel.getId().equals(unitChirldList.get(i).get(position).getId())) {
                                        mBuildUnitParam.setFoorIndex(i);
                                        mBuildUnitParam.setFoorCode(unitList.get(i).getId());
                                        mBuildUnitParam.setFoorName(unitList.get(i).getName());

                                        break;
                                    }
                                }
                            }
                        }
                        mBuildUnitParam.setRoomIndex(position);
                        mBuildUnitParam.setRoomCode(itemModel.getId());
                        mBuildUnitParam.setRoomName(itemModel.getName());
                        // Subscribers receive this same mutable object, and the picker closes
                        // right after posting.
                        EventBus.getDefault().post(mBuildUnitParam);
                        finish();

                    }
                });
            }
        }
    }

    private ArrayList<BuildUnitItem> getUnitinfo() {
        // Returns null when the intent lacks the key or reading the list throws; initListData then
        // builds nothing.
        if (getIntent() != null && getIntent().hasExtra(KEY_UNITINFO)) {
            try {
                return getIntent().getParcelableArrayListExtra(KEY_UNITINFO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
