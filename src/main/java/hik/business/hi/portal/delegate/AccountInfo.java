package hik.business.hi.portal.delegate;

/**
 * Description:登陆账户信息
 */
public abstract class AccountInfo {

    /**
     * Address, port and protocol used to reach the server for this account. The port is 0 and the
     * protocol null until they are set.
     */
    private String mAccountName;
    private String mServerAddress;
    private int mPort;
    /**
     * The getters return whatever was last set, with no checks.
     */
    private HiPortalNetProtocol mNetProtocol;

    /**
     * 获取账户名
     * @return
     */
    public String getAccountName() {
        return mAccountName;
    }

    /**
     * 获取网络协议
     * @return
     */
    public HiPortalNetProtocol getNetProtocol() {
        return mNetProtocol;
    }

    /**
     * 获取端口号
     * @return
     */
    public int getPort() {
        return mPort;
    }

    /**
     * 获取地址
     * @return
     */
    public String getServerAddress() {
        return mServerAddress;
    }

    /**
     * 设置账户名
     * @param account
     */
    public void setAccountName(String account) {
        mAccountName = account;
    }

    /**
     * 设置网络协议
     * @param netProtocol
     */
    public void setNetProtocol(HiPortalNetProtocol netProtocol) {
        mNetProtocol = netProtocol;
    }

    /**
     * 设置端口号
     * @param port
     */
    public void setPort(int port) {
        mPort = port;
    }

    /**
     * 设置地址
     * @param serverAddress
     */
    public void setServerAddress(String serverAddress) {
        mServerAddress = serverAddress;
    }

}
