/*
 * Shows either a list of segments or a single position segment, and can hide positions whose type
 * is 1. init takes the map, the current segment, its index and the full segment list, builds the
 * list of position-only segments that next and previous walk, and then tries to show the segment.
 * Filtering works in place: it swaps a segment's positions for the kept ones and records the
 * original list in unfilteredPositions, which setFiltered(false) puts back. The fields listMode,
 * segment, segmentIndex and filtered are shared by every public method and decide whether a call
 * redraws the list or one segment.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.amap.api.maps.AMap;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.contract.DayReportAlarmContract;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.PositionBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TrackDetailPresenter extends BasePresenter<DayReportAlarmContract.Model, DayReportAlarmContract.View2> {
    /**
     * Set from outside after construction and cleared in onDestroy. Every message path below reads
     * application, so none of them may run after onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;



    /**
     * Given by init and used here only to release its cache in onDestroy.
     */
    private AMap map;
    /**
     * The segment last accepted by showSegment, or the one passed to init. setFiltered acts on it
     * when not in list mode.
     */
    private DayReportPositionOrAlarmSegmentBean segment;
    private VehicleStateBean vehicleState;
    /**
     * The full list from init, holding both position and alarm segments. Filtering replaces
     * positions inside these same objects rather than building copies.
     */
    private ArrayList<DayReportPositionOrAlarmSegmentBean> segments;
    /**
     * Only the segments of type position, in the order they have in segments. nextSegment and
     * previousSegment walk this list.
     */
    private ArrayList<DayReportPositionOrAlarmSegmentBean> positionSegments;
    /**
     * An index into positionSegments, not into segments.
     */
    private int segmentIndex;
    /**
     * True while the view shows a list of segments, false while it shows one segment. It decides
     * what setFiltered, nextSegment and previousSegment do.
     */
    private boolean listMode;
    private boolean filtered;
    /**
     * Each segment the filter has cut, with the positions it had before, given back when the filter
     * is turned off.
     */
    private final Map<DayReportPositionOrAlarmSegmentBean, List<PositionBean>> unfilteredPositions = new HashMap<>();

    public TrackDetailPresenter(DayReportAlarmContract.Model model, DayReportAlarmContract.View2 rootView){
        super(model, rootView);
    }

    /**
     * A null or empty list shows the no-locations message and leaves listMode as it was.
     */
    private void showSegments(List<DayReportPositionOrAlarmSegmentBean> segmentBeans){
        if(segmentBeans !=null && segmentBeans.size() >0){
            listMode =true;
            ((DayReportAlarmContract.View2)mRootView).showSegments(segmentBeans);
        }else {
            mRootView.showMessage(application.getString(R.string.history_no_locations));
        }

    }


    // Positions of type 1 are left out; a segment with nothing valid left becomes an empty segment.
    private DayReportPositionOrAlarmSegmentBean filterSegment(DayReportPositionOrAlarmSegmentBean segmentBean){

        // Null in gives null out. Callers pass the result to showSegment, which then shows the
        // no-trace message.
        if (segmentBean !=null){
            DayReportPositionOrAlarmSegmentBean emptySegment =new DayReportPositionOrAlarmSegmentBean();
            if(segmentBean.getType().equals("position")){
                if(segmentBean.getPositions() !=null && segmentBean.getPositions().size() >0){
                    List<PositionBean> positionBeanList =new ArrayList<>();
                    for (PositionBean positionBean: segmentBean.getPositions()){
                        // Example: positions with types 0, 1, null and 2 keep only the 0 and the
                        // 2. A position with no type is dropped as well.
                        if(positionBean.getType() !=null && positionBean.getType() != 1){
                            positionBeanList.add(positionBean);
                        }
                    }
                    // If every position is dropped, the segment is left untouched and the fresh
                    // empty bean is returned instead.
                    if(positionBeanList.size()>0){
                        // The kept positions replace the segment's own list, so the stored segment
                        // stays reduced until the filter is turned off.
                        unfilteredPositions.putIfAbsent(segmentBean, segmentBean.getPositions());
                        segmentBean.setPositions(positionBeanList);
                        return segmentBean;
                    }

                }

            }else if(segmentBean.getType().equals("alarm")){
                if(segmentBean.getAlarms() !=null && segmentBean.getAlarms().size() >0){
                    // An alarm segment passes only when its first alarm has a position with
                    // latitude, longitude and a type other than 1. Later alarms are not checked.
                    if(segmentBean.getAlarms().get(0).getPosition() !=null &&
                            segmentBean.getAlarms().get(0).getPosition().getLatitude() !=null
                            && segmentBean.getAlarms().get(0).getPosition().getLongitude() !=null
                            && segmentBean.getAlarms().get(0).getPosition().getType() !=null
                            && segmentBean.getAlarms().get(0).getPosition().getType() != 1){
                        return segmentBean;
                    }
                }

            }
            return emptySegment;
        }
        return null;
    }

    /**
     * Works over all of segments and returns a new list in the same order; a null or empty
     * segments gives an empty result. Unlike filterSegment, a position segment whose positions are
     * all dropped still has its list replaced by the empty one. It is left out of the result but
     * stays empty inside segments until the filter is turned off.
     */
    private List<DayReportPositionOrAlarmSegmentBean> filterSegments(){
        List<DayReportPositionOrAlarmSegmentBean> segmentBeans =new ArrayList<>();
        if(segments !=null && segments.size() >0){
            for(int i = 0; i< segments.size(); i++){
                DayReportPositionOrAlarmSegmentBean segmentBean =segments.get(i);
                DayReportPositionOrAlarmSegmentBean segment =null;
                if(segmentBean.getType().equals("position")){
                    if(segmentBean.getPositions() !=null && segmentBean.getPositions().size() >0){
                        List<PositionBean> positionBeanList =new ArrayList<>();
                        for (PositionBean positionBean: segmentBean.getPositions()){
                            if(positionBean.getType() !=null && positionBean.getType() != 1){
                                positionBeanList.add(positionBean);
                            }
                        }
                        segment =new DayReportPositionOrAlarmSegmentBean();
                        unfilteredPositions.putIfAbsent(segmentBean, segmentBean.getPositions());
                        segmentBean.setPositions(positionBeanList);
                        if(positionBeanList.size()>0){
                            segmentBeans.add(segmentBean);
                        }
                    }

                }else if(segmentBean.getType().equals("alarm")){
                    if(segmentBean.getAlarms() !=null && segmentBean.getAlarms().size() >0){
                        if(segmentBean.getAlarms().get(0).getPosition() !=null &&
                                segmentBean.getAlarms().get(0).getPosition().getLongitude() !=null
                                && segmentBean.getAlarms().get(0).getPosition().getLatitude() !=null
                                && segmentBean.getAlarms().get(0).getPosition().getType() !=null
                                && segmentBean.getAlarms().get(0).getPosition().getType() != 1){
                            segmentBeans.add(segmentBean);
                        }
                    }

                }


            }
        }

        return segmentBeans;
    }


    @Override
    public void onDestroy() {
        // The map's cache is released before the base cleanup. The presenter then drops its
        // references to the map and the framework objects.
        if (map != null) {
            map.removecache();
            map = null;
        }
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * index counts over segments of both types and is converted to a place in positionSegments.
     * Example: for segments alarm, position, alarm, position with index 3, positionSegments holds
     * two entries and segmentIndex becomes 1. If index names an alarm segment, segmentIndex keeps
     * its earlier value, which is 0 on a new presenter. init must run before nextSegment or
     * previousSegment, since those read positionSegments.
     */
    public void init(AMap map, DayReportPositionOrAlarmSegmentBean segment, int index,ArrayList<DayReportPositionOrAlarmSegmentBean> segments, VehicleStateBean vehicleState) {
        this.map = map;
        this.segment = segment;
        this.segments = segments;
        this.vehicleState = vehicleState;
        // The list is reused and cleared, so a second init keeps nothing from the first.
        if(positionSegments ==null){
            positionSegments =new ArrayList<>();
        }
        positionSegments.clear();
        if(segments !=null && segments.size()>0){
            for(int i = 0; i<segments.size(); i++){

                DayReportPositionOrAlarmSegmentBean segmentBean =this.segments.get(i);
                if(segmentBean.getType().equals("position")){
                    positionSegments.add(segmentBean);
                    if(i == index){
                        segmentIndex =positionSegments.size() -1;
                    }
                }
            }
        }

        // The given segment is shown as it is; it is not filtered even when the filter is already
        // on.
        showSegment(this.segment);
    }


    /**
     * Only a position segment with at least one position is accepted. Anything else leaves segment
     * and listMode unchanged and just shows the no-trace message.
     */
    public void showSegment(DayReportPositionOrAlarmSegmentBean segment) {
        if (segment != null && "position".equals(segment.getType()) && segment.getPositions() !=null
                && segment.getPositions().size() >0) {
            this.segment = segment;
            listMode =false;
            mRootView.showSegment(segment);
        }else {
            mRootView.showMessage(application.getString(R.string.no_trace));
        }

    }



    /**
     * The flag is stored first, so it changes even on paths that return without showing anything,
     * such as single mode with no current segment.
     */
    public void setFiltered(boolean filtered){
        this.filtered =filtered;
        DayReportPositionOrAlarmSegmentBean segmentBean;
        if(this.filtered){
            // In list mode this repeats the work of filterSegments on segments, with the same
            // in-place cuts. It then shows the kept list, or the no-trace message if nothing
            // survives.
            if(listMode){
                List<DayReportPositionOrAlarmSegmentBean> segmentBeans =new ArrayList<>();
                if(segments !=null && segments.size() >0){
                    for(int i = 0; i< segments.size(); i++){
                        DayReportPositionOrAlarmSegmentBean segmentBean2 =segments.get(i);
                        DayReportPositionOrAlarmSegmentBean segment =null;
                        if(segmentBean2.getType().equals("position")){
                            if(segmentBean2.getPositions() !=null && segmentBean2.getPositions().size() >0){
                                List<PositionBean> positionBeanList =new ArrayList<>();
                                for (PositionBean positionBean: segmentBean2.getPositions()){
                                    if(positionBean.getType() !=null && positionBean.getType() != 1){
                                        positionBeanList.add(positionBean);
                                    }
                                }
                                segment =new DayReportPositionOrAlarmSegmentBean();
                                unfilteredPositions.putIfAbsent(segmentBean2, segmentBean2.getPositions());
                                segmentBean2.setPositions(positionBeanList);
                                if(positionBeanList.size()>0){
                                    segmentBeans.add(segmentBean2);
                                }
                            }

                        }else if(segmentBean2.getType().equals("alarm")){
                            if(segmentBean2.getAlarms() !=null && segmentBean2.getAlarms().size() >0){
                                if(segmentBean2.getAlarms().get(0).getPosition() !=null &&
                                        segmentBean2.getAlarms().get(0).getPosition().getLongitude() !=null
                                        && segmentBean2.getAlarms().get(0).getPosition().getLatitude() !=null
                                        && segmentBean2.getAlarms().get(0).getPosition().getType() !=null
                                        && segmentBean2.getAlarms().get(0).getPosition().getType() != 1){
                                    segmentBeans.add(segmentBean2);
                                }
                            }

                        }


                    }
                }

                if(segmentBeans.size() >0){
                    showSegments(segmentBeans);
                }else{
                    mRootView.showMessage(application.getString(R.string.no_trace));
                }

                return;
            }else{
                if(segment == null){
                    return;
                }
                // Starts as an empty bean. If the current segment fails the filter it stays that
                // way, so showSegment reports no trace, while the current segment keeps its
                // positions.
                segmentBean =new DayReportPositionOrAlarmSegmentBean();
                if(this.segment.getType().equals("position")){
                    if(this.segment.getPositions() !=null && this.segment.getPositions().size() >0){
                        List<PositionBean> positionBeanList =new ArrayList<>();
                        for (PositionBean positionBean: this.segment.getPositions()){
                            if(positionBean.getType() !=null && positionBean.getType() != 1){
                                positionBeanList.add(positionBean);
                            }
                        }
                        if(positionBeanList.size()>0){
                            segmentBean =this.segment;
                            unfilteredPositions.putIfAbsent(segmentBean, segmentBean.getPositions());
                            segmentBean.setPositions(positionBeanList);
                        }


                    }

                }else if(this.segment.getType().equals("alarm")){
                    if(this.segment.getAlarms() !=null && this.segment.getAlarms().size() >0){
                        if(this.segment.getAlarms().get(0).getPosition() !=null &&
                                this.segment.getAlarms().get(0).getPosition().getLatitude() !=null
                                && this.segment.getAlarms().get(0).getPosition().getLongitude() !=null
                                && this.segment.getAlarms().get(0).getPosition().getType() !=null
                                && this.segment.getAlarms().get(0).getPosition().getType() != 1){
                            // An alarm segment that passes is handed to showSegment, which still
                            // refuses it because it is not a position segment.
                            segmentBean =this.segment;
                        }
                    }

                }

                if(segmentBean == null){
                    mRootView.showMessage(application.getString(R.string.no_trace));
                    return;
                }
            }
        }else{
            // Turning the filter off gives each cut segment its positions back. List mode then
            // shows the stored segments.
            for (Map.Entry<DayReportPositionOrAlarmSegmentBean, List<PositionBean>> cut : unfilteredPositions.entrySet()) {
                cut.getKey().setPositions(cut.getValue());
            }
            // Clearing after restoring means a later filter records the now full lists again.
            unfilteredPositions.clear();
            if(listMode){
                showAllSegments();
                return;
            }else {
                // In single mode the current segment, with its full positions back, is shown
                // again.
                segmentBean =segment;
            }

        }

        showSegment(segmentBean);
    }

    /**
     * Shows segments as init gave them, alarm segments included, with whatever positions they hold
     * at this moment.
     */
    public void showAllSegments() {
        if(this.segments !=null && this.segments.size() >0){
            listMode =true;
            ((DayReportAlarmContract.View2) mRootView).showSegments(this.segments);
        }else {
            mRootView.showMessage(application.getString(R.string.history_no_locations));
        }
    }

    /**
     * Redraws the list from stored state. With the filter on it re-runs filterSegments; the first
     * cut of each segment is the one kept for restoring.
     */
    public void refresh() {
        if (filtered) {
            List<DayReportPositionOrAlarmSegmentBean> segmentBeans = filterSegments();
            showSegments(segmentBeans);
        } else {
            showAllSegments();
        }
    }

    /**
     * From list mode, this opens the first position segment instead of moving forward. From a
     * single segment it steps forward one place and stops with a message at the last one.
     */
    public void nextSegment() {
        DayReportPositionOrAlarmSegmentBean segmentBean;
        if(listMode){
            if(positionSegments.isEmpty()){
                mRootView.showMessage(application.getString(R.string.no_trace));
                return;
            }
            segmentIndex =0;
            if(!filtered){
                segmentBean = positionSegments.get(segmentIndex);
            }else {
                // filterSegment changes the stored segment itself and records its original list,
                // so later views of that segment show it cut until the filter is turned off.
                segmentBean = filterSegment(positionSegments.get(segmentIndex));
            }
        }else {
            if (segmentIndex == positionSegments.size() - 1) {
                mRootView.showMessage(application.getString(R.string.already_last_segment));
                return;
            }
            // The index moves before showSegment runs. If the filtered segment is refused, the
            // view shows the no-trace message, yet the next press carries on from the new index.
            segmentIndex++;
            if(!filtered){
                segmentBean = positionSegments.get(segmentIndex);
            }else{
                segmentBean = filterSegment(positionSegments.get(segmentIndex));
            }
        }


        showSegment(segmentBean);
    }

    /**
     * Mirrors nextSegment: from list mode it opens the first position segment, otherwise it steps
     * back one place and stops with a message at index 0.
     */
    public void previousSegment() {
        DayReportPositionOrAlarmSegmentBean segmentBean ;
        if(listMode){
            if(positionSegments.isEmpty()){
                mRootView.showMessage(application.getString(R.string.no_trace));
                return;
            }
            segmentIndex =0;
            if(!filtered){
                segmentBean = positionSegments.get(segmentIndex);
            }else{
                segmentBean = filterSegment(positionSegments.get(segmentIndex));
            }
        }else {
            if (segmentIndex == 0) {
                mRootView.showMessage(application.getString(R.string.already_first_segment));
                return;
            }
            segmentIndex--;
            if(!filtered){
                segmentBean = positionSegments.get(segmentIndex);
            }else{
                segmentBean = filterSegment(positionSegments.get(segmentIndex));
            }
        }

        showSegment(segmentBean);

    }
}
