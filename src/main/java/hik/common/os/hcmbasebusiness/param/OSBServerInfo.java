package hik.common.os.hcmbasebusiness.param;

/**
 * 服务端信息
 */
public class OSBServerInfo
{
	/** 接入地址的方式 0 代表使用HTTP/HTTPS  1代表ARTEMIS */
	private int mAccessType;
	/** IP地址 */
	private String mHostAddress;							
	/** HTTP/HTTPS端口号，当accessType为0时有效 */
	private int mHostPort;								
	/** 产品名称 */
	private String mProductName;
	/** 产品类别: 1 表示SVR, 2 表示PVR */
	private int mProductType;
	/** 协议版本号 */
	private String mProtocolVersion;
	/** 服务端类型: 0表示SVR核心服务器,1表示SSRC */
	private int mServerType;
	/** 软件类别: 1表示标准版本，2表示工程版本 */
	private int mSoftwareType;
	/** 软件版本号 */
	private String mSoftwareVersion;
	
	/**
	 * Numeric fields start at 0 and strings at null. Because 0 is a meaningful access type
	 * (HTTP/HTTPS) and server type (SVR core), an unfilled object reads as those values rather
	 * than as unknown.
	 */
	public OSBServerInfo(){
		
	}
	
	/** 接入地址的方式 0 代表使用HTTP/HTTPS  1代表ARTEMIS */
	public int getAccessType() {
		return mAccessType;
	}
	/** IP地址 */
	public String getHostAddress() {
		return mHostAddress;
	}
	/** HTTP/HTTPS端口号，当accessType为0时有效 */
	public int getHostPort() {
		return mHostPort;
	}
	/** 产品名称 */
	public String getProductName() {
		return mProductName;
	}
	/** 产品类别: 1 表示SVR, 2 表示PVR */
	public int getProductType() {
		return mProductType;
	}
	/** 协议版本号 */
	public String getProtocolVersion() {
		return mProtocolVersion;
	}
	/** 服务端类型: 0表示SVR核心服务器,1表示SSRC */
	public int getServerType() {
		return mServerType;
	}
	/** 软件类别: 1表示标准版本，2表示工程版本 */
	public int getSoftwareType() {
		return mSoftwareType;
	}
	/** 软件版本号 */
	public String getSoftwareVersion() {
		return mSoftwareVersion;
	}
	/**
	 * Any int is accepted; nothing restricts it to the documented 0 or 1.
	 */
	public void setAccessType(int accessType) {
		this.mAccessType = accessType;
	}
	public void setHostAddress(String hostAddress) {
		this.mHostAddress = hostAddress;
	}
	/**
	 * The port is stored even when the access type is 1, where by the field's rule it has no
	 * meaning.
	 */
	public void setHostPort(int hostPort) {
		this.mHostPort = hostPort;
	}
	public void setProductName(String productName) {
		this.mProductName = productName;
	}
	/**
	 * Accepts any int without checking it against the documented values 1 and 2.
	 */
	public void setProductType(int productType) {
		this.mProductType = productType;
	}
	public void setProtocolVersion(String protocolVersion) {
		this.mProtocolVersion = protocolVersion;
	}
	public void setServerType(int serverType) {
		this.mServerType = serverType;
	}
	/**
	 * Stored as given; values other than the documented 1 or 2 are not rejected.
	 */
	public void setSoftwareType(int softwareType) {
		this.mSoftwareType = softwareType;
	}
	public void setSoftwareVersion(String softwareVersion) {
		this.mSoftwareVersion = softwareVersion;
	}
}
