package hik.common.os.hcmbasebusiness.param;

/**
 * 登陆成功后获取会话信息结果对象
 */
public class OSBSessionInfo 
{
	/** 登录ID */
	private String mSessionID;
	/** 首页Token */
	private String mToken;
	
	/**
	 * Both the session ID and the token stay null until the two-argument constructor is used.
	 */
	public OSBSessionInfo(){}
	
	public OSBSessionInfo(String sessionID,String token) 
	{
		mSessionID = sessionID;
		mToken = token;
	}
	
	public String getSessionID()
	{
		return mSessionID;
	}
	public String getToken()
	{
		return mToken;
	}
	
}
