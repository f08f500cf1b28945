package com.galdanex.core.presenter;

import android.content.Context;

import com.galdanex.core.dao.AdvertiseCategory;
import com.galdanex.core.dao.Advertiser;
import com.galdanex.core.dao.AdvertiserBanner;
import com.galdanex.core.dao.AdvertiserCoupon;
import com.galdanex.core.dao.MainBanner;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Common base of every presenter: holds the app services, the screen's context, and the user,
 * date and coupon-cache helpers the screens share.
 */
public abstract class BasePresenter implements IPresenter {
    protected TIASpiceManager tiaSpiceManager;
    protected TIAService tiaService;
    protected TIAFileService tiaFileService;
    protected TIAOptions tiaOptions;
    protected TIADao tiaDao;
    protected Context mContext;

    public BasePresenter(TIASpiceManager tiaSpiceManager,
                         TIAService tiaService,
                         TIAFileService tiaFileService,
                         TIAOptions tiaOptions,
                         TIADao tiaDao) {
        this.tiaSpiceManager = tiaSpiceManager;
        this.tiaService = tiaService;
        this.tiaFileService = tiaFileService;
        this.tiaOptions = tiaOptions;
        this.tiaDao = tiaDao;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    public boolean onBackPressed() {
        return true;
    }

    /**
     * Logs out when no user is set, as a screen that needs a user can't work without one.
     */
    public void checkUserId() {
        if (StringUtils.isEmpty(tiaService.userID)) {
            logout();
        }
    }

    /**
     * Clears the logged-in flag; the activity reacts to the status event by removing the stored
     * user and going back to the splash.
     */
    public void logout() {
        tiaService.logout();
    }

    public TIAService getTiaService() {
        return tiaService;
    }

    public TIADao getTiaDao() {
        return tiaDao;
    }

    /**
     * The stored id of the last user (the full phone number), used to prefill the phone field; an
     * empty string when none is stored.
     */
    public String getUserIdForCn() {
        String userId = tiaFileService.getOfflineUserId();
        return userId == null ? "" : userId;
    }

    public String getUserNameProfile() {
        return StringUtils.isNotEmpty(tiaService.userName) ? tiaService.userName : tiaFileService.getOfflineUserName();
    }

    public String getUserIdProfile() {
        return tiaService.userID;
    }

    public void setDateToToday() {
        tiaOptions.setDateToToday();
    }

    public Calendar getSelectedDate() {
        return tiaOptions.getSelectedDate();
    }

    public void setSelectedDate(Calendar cal) {
        tiaOptions.setSelectedDate(cal);
    }

    public Tours getNowActiveTour() {
        return tiaDao.getNowActiveTour();
    }

    public List<MainBanner> getMainBannerList() {
        return tiaDao.getMainBannerList();
    }

    public String getMainBannerImageFilePath(String filename) {
        return tiaFileService.getFullPathForMainBannerAssets(filename);
    }

    public List<AdvertiseCategory> getAdvertiseCategoryList() {
        return tiaDao.getAdvertiseCategoryList();
    }

    public List<Advertiser> getAdvertiserList(String category) {
        return tiaDao.getAdvertiserList(category);
    }

    public String getAdvertiserLogoImageFilePath(String filename) {
        return tiaFileService.getFullPathForAdvertiserAssets(filename);
    }

    public Advertiser getAdvertiser(long advertiserId) {
        return tiaDao.getAdvertiser(advertiserId);
    }

    public List<AdvertiserBanner> getAdvertiserBannerList(long advertiserId) {
        return tiaDao.getAdvertiserBannerList(advertiserId);
    }

    public String getAdvertiserBannerImageFilePath(String filename) {
        return tiaFileService.getFullPathForAdvertiserBannerAssets(filename);
    }

    public List<AdvertiserCoupon> getAdvertiserCouponList(long advertiserId) {
        return tiaDao.getAdvertiserCouponList(advertiserId);
    }

    public String getAdvertiserCouponImageFilePath(String filename) {
        return tiaFileService.getFullPathForAdvertiserCouponAssets(filename);
    }
}
