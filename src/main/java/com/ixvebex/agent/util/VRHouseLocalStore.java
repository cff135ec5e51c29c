/*
 * Persists local VR house photo groups and an upload queue as JSON in the SharedPreferences file
 * sp_name_vr_house, using Gson. The key vr_house_local_source holds a VRHouseSPData wrapper around
 * a list of groups, each matched by title and holding an ordered list of photo entries with their
 * sort data; vr_house_upload_source holds a bare list of groups. Methods share no in-memory state:
 * each one reads the whole stored JSON, edits the parsed objects and writes the whole document
 * back. Photos in a group that share a vrPicSortId are labelled with the first space-separated
 * word of their vrPicSort, plus 1..n in list order when more than one share it.
 */
package com.ixvebex.agent.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixvebex.agent.bean.VRHouseLocalInfoData;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.bean.VRHouseSPData;
import com.ixvebex.agent.bean.VRPicSortData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VRHouseLocalStore {
    /**
     * Returns the stored group list, or null when the key holds no data.
     */
    public static List<VRHouseLocalInfoData> getLocalSources(){
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null){
            List<VRHouseLocalInfoData> list = spData.getData();
            return list;
        }
        return null;
    }
    /**
     * Adds photoPath with sortData to the group whose title equals title, or creates that group.
     * The new entry goes to index 0, and only its own sort id is relabelled. sortData is stored by
     * reference, so the caller's object receives the new label.
     */
    public static void addPhoto(String title, String photoPath, VRPicSortData sortData,int vrPicSource) {
        boolean bFind = false;
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null) {
            List<VRHouseLocalInfoData> list = spData.getData();
            // Only the first group with a matching title is changed, because of the break below.
            for (int i = 0; i < list.size(); i++) {
                int vrPicSortId = sortData.getVrPicSortId();
                VRHouseLocalInfoData localData = list.get(i);
                String currentTitle = localData.getTitle();
                if(!currentTitle.equals(title)){
                    continue;
                }
                List<VRHouseLocalSubData> subList = localData.getSubDataList();
                VRHouseLocalSubData localSubData = new VRHouseLocalSubData();
                localSubData.setPhotoPath(photoPath);
                localSubData.setPicSort(sortData);
                // Inserting at the front makes the new photo number 1: with one existing photo
                // labelled "Room" under the same id, the list becomes the new entry "Room 1"
                // followed by the old one "Room 2".
                subList.add(0, localSubData);

                List<VRHouseLocalSubData> sameSortList = new ArrayList<>();
                for(int j = 0; j < subList.size(); j++){
                    VRHouseLocalSubData subData = subList.get(j);
                    VRPicSortData sData = subData.getPicSort();
                    if(sData.getVrPicSortId() == vrPicSortId){
                        String currentSort = sData.getVrPicSort();
                        // Entries with an empty or null label are left out of the numbering and
                        // keep their label.
                        if(!TextUtils.isEmpty(currentSort)){
                            // Strips any earlier number suffix; a base label containing a space
                            // keeps only its first word.
                            currentSort = currentSort.split(" ")[0];
                            sData.setVrPicSort(currentSort);
                            sameSortList.add(subData);
                        }
                    }
                }
                // A lone entry keeps the bare base, since its old suffix was already removed
                // above.
                if(sameSortList.size() > 1){
                    for(int k = 0; k < sameSortList.size(); k++){
                        VRHouseLocalSubData subData = sameSortList.get(k);
                        VRPicSortData sData = subData.getPicSort();
                        String currentSort = sData.getVrPicSort();
                        sData.setVrPicSort(currentSort+" "+(k+1));
                    }
                }
                bFind = true;
                break;
            }

            // No group matched: a new group dated today and tagged with vrPicSource is put at the
            // front of the list; no relabelling happens on this path.
            if(!bFind){
                VRHouseLocalInfoData info = new VRHouseLocalInfoData();
                // Formatted as year/month/day from the device clock in the default time zone.
                String dateStr = TimeUtils.millis2String((System.currentTimeMillis()),new SimpleDateFormat("yyyy/MM/dd"));
                info.setDate(dateStr);
                info.setVrPicSource(vrPicSource);
                VRHouseLocalSubData localSubData = new VRHouseLocalSubData();
                localSubData.setPicSort(sortData);
                localSubData.setPhotoPath(photoPath);
                List<VRHouseLocalSubData> subList = new ArrayList<>();
                subList.add(localSubData);
                info.setTitle(title);
                info.setSubDataList(subList);
                list.add(0, info);
            }
            spData.setData(list);
        }else{
            // Nothing stored yet, so the wrapper and a one-group list are built from scratch.
            spData = new VRHouseSPData();
            VRHouseLocalInfoData info = new VRHouseLocalInfoData();
            String dateStr = TimeUtils.millis2String((System.currentTimeMillis()),new SimpleDateFormat("yyyy/MM/dd"));
            info.setDate(dateStr);
            info.setVrPicSource(vrPicSource);
            VRHouseLocalSubData localSubData = new VRHouseLocalSubData();
            localSubData.setPicSort(sortData);
            localSubData.setPhotoPath(photoPath);
            List<VRHouseLocalSubData> subList = new ArrayList<>();
            subList.add(localSubData);
            info.setTitle(title);
            info.setSubDataList(subList);
            List<VRHouseLocalInfoData> list = new ArrayList<>();
            list.add(info);
            spData.setData(list);
        }
        // The whole wrapper is serialised back under the same key on both paths, replacing what
        // was stored.
        SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));
    }

    /**
     * Prepends photoPath to the group whose title equals houseId, giving it a freshly constructed
     * VRPicSortData rather than a caller-supplied one. If no group matches, nothing is added but
     * the data is still rewritten; if nothing is stored, nothing is written.
     */
    public static void addPhotoPath(String photoPath, String houseId){
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null) {
            List<VRHouseLocalInfoData> list = spData.getData();
            for (int i = 0; i < list.size(); i++) {
                VRHouseLocalInfoData localData = list.get(i);
                String currentTitle = localData.getTitle();
                if(!currentTitle.equals(houseId)){
                    continue;
                }
                VRHouseLocalSubData localSubData = new VRHouseLocalSubData();
                localSubData.setPhotoPath(photoPath);
                VRPicSortData sortData = new VRPicSortData();
                localSubData.setPicSort(sortData);
                List<VRHouseLocalSubData> subList = localData.getSubDataList();
                subList.add(0, localSubData);
                break;
            }

            spData.setData(list);
            SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));
        }
    }

    /**
     * Matches by title, not by object identity, so localInfoData may be a copy. The first group
     * with that title gets vrId and is flagged for upload.
     */
    public static void setLocalSourceVrId(int vrId, VRHouseLocalInfoData localInfoData) {
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null) {
            List<VRHouseLocalInfoData> list = spData.getData();
            for (int i = 0; i < list.size(); i++) {
                VRHouseLocalInfoData localData = list.get(i);
                String currentTitle = localData.getTitle();
                String title = localInfoData.getTitle();
                if(currentTitle.equals(title)){
                    localData.setVrId(vrId);
                    localData.setNeedUpload(true);
                    break;
                }
            }
            spData.setData(list);
            SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));
        }
    }

    /**
     * Gives the photo at index pos of the titled group a new sortData and renumbers the labels
     * affected. Stored data must exist, since spData is used without a null check, and pos must be
     * a valid index. A current sort id of 0 and a positive one take different paths; a negative id
     * changes nothing.
     */
    public static void updatePhotoSort(int pos, VRHouseLocalInfoData srcLocalInfoData, VRPicSortData sortData){
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        List<VRHouseLocalInfoData> list = spData.getData();
        for(int i = 0; i < list.size(); i++){
            VRHouseLocalInfoData infoData = list.get(i);
            if(!infoData.getTitle().equals(srcLocalInfoData.getTitle())){
                continue;
            }
            List<VRHouseLocalSubData> subList = infoData.getSubDataList();

            // pos indexes the group's current list, in which the newest photo is first.
            VRHouseLocalSubData subData = subList.get(pos);
            List<VRHouseLocalSubData> sameSortList = new ArrayList<>();
            // Here only the new sort group needs renumbering, since the photo leaves no old group
            // behind. Labels are not checked for emptiness on this path, so every entry with the
            // new id needs a non-null vrPicSort.
            if(subData.getPicSort().getVrPicSortId() == 0){//原来没有排序信息
                subData.setPicSort(sortData);
                int newSortId = sortData.getVrPicSortId();
                for(int j = 0; j < subList.size(); j++){//重新排序
                    VRHouseLocalSubData sData = subList.get(j);
                    VRPicSortData tData = sData.getPicSort();
                    if(tData.getVrPicSortId() == newSortId){
                        String currentSort = tData.getVrPicSort();
                        currentSort = currentSort.split(" ")[0];
                        tData.setVrPicSort(currentSort);
                        sameSortList.add(sData);
                    }
                }

                if(sameSortList.size() > 1){
                    for(int k = 0; k < sameSortList.size(); k++){
                        VRHouseLocalSubData sData = sameSortList.get(k);
                        VRPicSortData tData = sData.getPicSort();
                        String currentSort = tData.getVrPicSort();
                        tData.setVrPicSort(currentSort+" "+(k+1));
                    }
                }

            }else if(subData.getPicSort().getVrPicSortId() > 0){//原来有排序信息
                // The old group is renumbered first, skipping pos, so it closes its gap: "Room 1",
                // "Room 2", "Room 3" with "Room 2" moved away become "Room 1", "Room 2"; if only
                // one remains it becomes bare "Room".
                int sortId = subData.getPicSort().getVrPicSortId();
                for(int j = 0; j < subList.size(); j++){
                    if(j == pos){ continue; }//重新排序
                    VRHouseLocalSubData sData = subList.get(j);
                    VRPicSortData tData = sData.getPicSort();
                    if(tData.getVrPicSortId() == sortId){
                        String currentSort = tData.getVrPicSort();
                        if(TextUtils.isEmpty(currentSort)){
                            continue;
                        }
                        String[] sArray = currentSort.split(" ");
                        currentSort = sArray[0];
                        tData.setVrPicSort(currentSort);
                        sameSortList.add(sData);
                    }
                }

                if(sameSortList.size() > 1){
                    for(int k = 0; k < sameSortList.size(); k++){
                        VRHouseLocalSubData sData = sameSortList.get(k);
                        VRPicSortData tData = sData.getPicSort();
                        String currentSort = tData.getVrPicSort();
                        tData.setVrPicSort(currentSort+" "+(k+1));
                    }
                }

                List<VRHouseLocalSubData> subList2 = new ArrayList<>();
                // The new sortData is assigned only after the old group has been renumbered, so
                // the moved photo is then counted in its new group at its list position.
                subData.setPicSort(sortData);
                for(int j = 0; j < subList.size(); j++){//重新排序
                    VRHouseLocalSubData sData = subList.get(j);
                    VRPicSortData tData = sData.getPicSort();
                    if(tData.getVrPicSortId() == sortData.getVrPicSortId()){
                        String currentSort = tData.getVrPicSort();
                        if(TextUtils.isEmpty(currentSort)){
                            continue;
                        }
                        String[] sArray = currentSort.split(" ");
                        currentSort = sArray[0];
                        tData.setVrPicSort(currentSort);
                        subList2.add(sData);
                    }
                }

                if(subList2.size() > 1){
                    for(int k = 0; k < subList2.size(); k++){
                        VRHouseLocalSubData sData = subList2.get(k);
                        VRPicSortData tData = sData.getPicSort();
                        String currentSort = tData.getVrPicSort();
                        tData.setVrPicSort(currentSort+" "+(k+1));
                    }
                }
            }
            // Only the first group with a matching title is processed.
            break;
        }

        spData.setData(list);
        SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));

    }

    /**
     * Deletes the entry at position from the titled group and renumbers the other entries sharing
     * its sort id, skipping empty labels. If no group matches, the list is unchanged but still
     * rewritten.
     */
    public static void removePhoto(VRHouseLocalInfoData mData, int position) {
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null) {
            List<VRHouseLocalInfoData> list = spData.getData();

            List<VRHouseLocalSubData> sameSortList = new ArrayList<>();
            for(int i = 0; i < list.size(); i++){
                VRHouseLocalInfoData infoData = list.get(i);
                if(!infoData.getTitle().equals(mData.getTitle())){
                    continue;
                }
                // The sort id is read before anything changes; the entry at position is skipped in
                // the loop and removed only afterwards, so indices in the loop still line up with
                // position.
                VRHouseLocalSubData subData = infoData.getSubDataList().get(position);
                int vrSortId = subData.getPicSort().getVrPicSortId();
                List<VRHouseLocalSubData> subList = infoData.getSubDataList();
                for(int j = 0; j < subList.size(); j++){
                    if(j == position){ continue; }//重新排序
                    VRHouseLocalSubData sData = subList.get(j);
                    VRPicSortData tData = sData.getPicSort();
                    if(tData.getVrPicSortId() == vrSortId){
                        String currentSort = tData.getVrPicSort();
                        if(TextUtils.isEmpty(currentSort)){
                            continue;
                        }
                        String[] sArray = currentSort.split(" ");
                        currentSort = sArray[0];
                        tData.setVrPicSort(currentSort);
                        sameSortList.add(sData);
                    }
                }
                infoData.getSubDataList().remove(position);
                break;
            }

            // Numbering runs after removal; for example with "Room 1" and "Room 2", removing one
            // leaves a single entry that stays bare "Room".
            if(sameSortList.size() > 1){
                for(int k = 0; k < sameSortList.size(); k++){
                    VRHouseLocalSubData sData = sameSortList.get(k);
                    VRPicSortData tData = sData.getPicSort();
                    String currentSort = tData.getVrPicSort();
                    tData.setVrPicSort(currentSort+" "+(k+1));
                }
            }

            spData.setData(list);
            SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));
        }
    }
    /**
     * Removes the first group with this title whose photo list is empty; a same-titled group that
     * still has photos is kept and the search goes on.
     */
    public static void removeEmptyTitle(String title) {
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null) {
            List<VRHouseLocalInfoData> list = spData.getData();
            for (int i = 0; i < list.size(); i++) {
                VRHouseLocalInfoData localData = list.get(i);
                String currentTitle = localData.getTitle();
                if(currentTitle.equals(title)){
                    int count = localData.getSubDataList().size();
                    if(count == 0){
                        list.remove(localData);
                        break;
                    }
                }
            }
            spData.setData(list);
            SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));
        }
    }

    /**
     * Clears the failure flag on the first group with vrId in the local list, not in the upload
     * list that markUploadFailed sets.
     */
    public static void clearUpdateFailed(int vrId) {
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null) {
            List<VRHouseLocalInfoData> list = spData.getData();
            for(int i = 0; i < list.size(); i++){
                VRHouseLocalInfoData localInfoData = list.get(i);
                int id = localInfoData.getVrId();
                if(id == vrId){
                    localInfoData.setUpdateFailed(false);
                    break;
                }
            }
            spData.setData(list);
            SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));
        }
    }

    public static void removeLocalByVrId(int vrId) {
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_local_source");
        Gson gson = new Gson();
        VRHouseSPData spData = gson.fromJson(json, VRHouseSPData.class);
        if(spData != null) {
            List<VRHouseLocalInfoData> list = spData.getData();
            // Removing while iterating is followed at once by break, so the iterator is never
            // advanced again and no ConcurrentModificationException arises. Only the first
            // matching group goes.
            for(VRHouseLocalInfoData localInfoData : list){
                int id = localInfoData.getVrId();
                if(id == vrId){
                    list.remove(localInfoData);
                    break;
                }
            }
            spData.setData(list);
            SPUtils.getInstance("sp_name_vr_house").put("vr_house_local_source", gson.toJson(spData));
        }
    }

    /**
     * Reads the upload list, which is stored as a bare JSON array rather than in the wrapper; the
     * result may be null, so callers must check it.
     */
    public static List<VRHouseLocalInfoData> getUploadSources(){
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_upload_source");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<VRHouseLocalInfoData>>() {}.getType();
        List<VRHouseLocalInfoData> list = gson.fromJson(json, listType);
        return list;
    }

    public static void addUploadSource(VRHouseLocalInfoData uploadData){
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_upload_source");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<VRHouseLocalInfoData>>() {}.getType();
        List<VRHouseLocalInfoData> list = gson.fromJson(json, listType);
        if(list != null){
            // The newest upload goes to index 0.
            list.add(0, uploadData);

        }else{
            list = new ArrayList<>();
            list.add(uploadData);
        }

        SPUtils.getInstance("sp_name_vr_house").put("vr_house_upload_source", gson.toJson(list));
    }

    /**
     * Drops the first upload entry whose vrId matches; other entries keep their order.
     */
    public static void removeUploadSource(int vrId){
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_upload_source");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<VRHouseLocalInfoData>>() {}.getType();
        List<VRHouseLocalInfoData> list = gson.fromJson(json, listType);
        if(list != null){
            for(int i = 0; i < list.size(); i++){
                VRHouseLocalInfoData infoData = list.get(i);
                if(infoData.getVrId() == vrId){
                    List<VRHouseLocalSubData> subList = infoData.getSubDataList();
                    for(int j = 0; j < subList.size(); j++){
                        VRHouseLocalSubData subData = subList.get(j);
                    }
                    list.remove(i);
                    break;
                }
            }
        }
        SPUtils.getInstance("sp_name_vr_house").put("vr_house_upload_source", gson.toJson(list));
    }

    /**
     * Sets the failure flag on the first upload entry with vrId. The list is used without a null
     * check, so an upload list must already be stored.
     */
    public static void markUploadFailed(int vrId) {
        String json = SPUtils.getInstance("sp_name_vr_house").getString("vr_house_upload_source");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<VRHouseLocalInfoData>>() {}.getType();
        List<VRHouseLocalInfoData> list = gson.fromJson(json, listType);
        for(int i = 0; i < list.size(); i++){
            VRHouseLocalInfoData infoData = list.get(i);
            int currentVrId = infoData.getVrId();
            if(currentVrId == vrId){
                infoData.setUpdateFailed(true);
                break;
            }
        }
        SPUtils.getInstance("sp_name_vr_house").put("vr_house_upload_source", gson.toJson(list));
    }
}
