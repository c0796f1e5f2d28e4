package hik.common.os.hcmbasebusiness.param;

/**
 * 许可证信息描述
 */
public class OSBLicenseDetails
{
	/**
	 * Every flag defaults to false, so any feature not explicitly set reads as unlicensed.
	 */
	private boolean mIsAcsSupport;		
	private boolean mIsAlarmSupport; 
	private boolean mIsAnprSupport;
	private boolean mIsArchiveSupport;
	private boolean mIsCarCheckUnitSupport;
	private boolean mIsElevatorSupport;
	private boolean mIsFacialMatchSupport;
	private boolean mIsGisSupport;
	private boolean mIsHeatMapSupport;
	private boolean mIsMonitorSupport;
	private boolean mIsPathSupport;
	private boolean mIsPeopleCountSupport;
	private boolean mIsPersonQueueSupport;
	private boolean mIsRadarSupport;
	private boolean mIsRsmSupport;
	private boolean mIsThemometrySupport;
	private boolean mIsVisitorSupport;
	
	/**
	 * A new instance reports no feature as supported until setters are called.
	 */
	public OSBLicenseDetails() {}

	/**
	 * The argument is never read, so the new instance keeps every flag at its default of false.
	 */
	public OSBLicenseDetails(OSBLicenseDetails old)
	{
		
	}
	/** 门禁授权态 */
	public boolean isAcsSupport() {
		return mIsAcsSupport;
	}
	/** 报警授权态 */
	public boolean isAlarmSupport() {
		return mIsAlarmSupport;
	}
	/** 车牌识别授权态 */
	public boolean isAnprSupport() {
		return mIsAnprSupport;
	}
	/** 档案管理授权态 */
	public boolean isArchiveSupport() {
		return mIsArchiveSupport;
	}
	/** 卡口授权态 */
	public boolean isCarCheckUnitSupport() {
		return mIsCarCheckUnitSupport;
	}
	/** 电梯授权态 */
	public boolean isElevatorSupport() {
		return mIsElevatorSupport;
	}
	/** 人脸识别授权态 */
	public boolean isFacialMatchSupport() {
		return mIsFacialMatchSupport;
	}
	/** GIS授权态 */
	public boolean isGisSupport() {
		return mIsGisSupport;
	}
	/** 热度图授权态 */
	public boolean isHeatMapSupport() {
		return mIsHeatMapSupport;
	}
	/** 监控授权态 */
	public boolean isMonitorSupport() {
		return mIsMonitorSupport;
	}
	public boolean isPathSupport() {
		return mIsPathSupport;
	}
	/** 客流统计授权态 */
	public boolean isPeopleCountSupport() {
		return mIsPeopleCountSupport;
	}
	/** 人员排队授权态 */
	public boolean isPersonQueueSupport() {
		return mIsPersonQueueSupport;
	}
	/** 雷达授权态 */
	public boolean isRadarSupport() {
		return mIsRadarSupport;
	}
	public boolean isRsmSupport() {
		return mIsRsmSupport;
	}
	/** 设备体温检测管理授权态 */
	public boolean isThemometrySupport() {
		return mIsThemometrySupport;
	}
	/** 来访登记授权态 */
	public boolean isVisitorSupport() {
		return mIsVisitorSupport;
	}
	
	/**
	 * Setters only assign the flag; they do no validation and have no side effects on other flags.
	 */
	public void setAcsSupport(boolean acsSupport) {
		this.mIsAcsSupport = acsSupport;
	}
	public void setAlarmSupport(boolean alarmSupport) {
		this.mIsAlarmSupport = alarmSupport;
	}
	public void setAnprSupport(boolean anprSupport) {
		this.mIsAnprSupport = anprSupport;
	}
	public void setCarCheckUnitSupport(boolean carCheckUnitSupport) {
		this.mIsCarCheckUnitSupport = carCheckUnitSupport;
	}
	public void setElevatorSupport(boolean elevatorSupport) {
		this.mIsElevatorSupport = elevatorSupport;
	}
	public void setFacialMatchSupport(boolean facialMatchSupport) {
		this.mIsFacialMatchSupport = facialMatchSupport;
	}
	public void setGisSupport(boolean gisSupport) {
		this.mIsGisSupport = gisSupport;
	}
	public void setHeatMapSupport(boolean heatMapSupport) {
		this.mIsHeatMapSupport = heatMapSupport;
	}
	public void setMonitorSupport(boolean monitorSupport) {
		this.mIsMonitorSupport = monitorSupport;
	}
	public void setPeopleCountSupport(boolean peopleCountSupport) {
		this.mIsPeopleCountSupport = peopleCountSupport;
	}
	public void setPersonQueueSupport(boolean personQueueSupport) {
		this.mIsPersonQueueSupport = personQueueSupport;
	}
	/**
	 * The setter name drops the "Is" prefix of the field, so it pairs with isRsmSupport despite
	 * the naming difference.
	 */
	public void setRsmSupport(boolean rsmSupport) {
		this.mIsRsmSupport = rsmSupport;
	}
	/**
	 * The "Themometry" spelling is shared by the field, getter and setter, so keep them matching
	 * when renaming.
	 */
	public void setThemometrySupport(boolean themometrySupport) {
		this.mIsThemometrySupport = themometrySupport;
	}
}
