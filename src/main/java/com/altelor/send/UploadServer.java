package com.altelor.send;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.altelor.util.DeviceUtils;
import com.altelor.util.ToolUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @Title: UploadServer
 * @Description: 上传日志服务 (支持单个文件上传、多个文件上传，多个文件先做压缩处理，然后再上传)
 */

public class UploadServer {

	private static final String TAG = "UploadServer";

	private static final String LINEND = "\r\n";

	/**
	 * The maximum size of compressed files
	 */
	private static final long MAX_UPLOAD_ZIP_FILE_SIZE = 10 * 1024 * 1024;

	private static final String MULTIPART_FROM_DATA = "multipart/form-data";

	private static final String PREFIX = "------";
	/**
	 * Made once per process, so every upload in the process uses the same boundary.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString();

	private Context mContext;
	private SendLogCallback logCallback;
	List<Runnable> uploadLogList;

	/**
	 * 15000 ms, used for both the connect and read timeouts.
	 */
	private static final int TIME_OUT = 10 * 1000 * 3 / 2; // 超时时间

	private final String defaultUploadLogPath = "https://www.logserver.example/api/1.0/send";

	private static final String HTTPS_PREFIX = "https://";
	private static final String HTTP_PREFIX = "http://";

	/**
	 * The log path to be uploaded, this path need to be save in UploadServer #uploadAppLog.
     */
	private String pathTransmittedByUploadMethod;

	public UploadServer(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Check that the log directory contains files, and if so compress it into zip files.
	 *
	 * @param isLog Is the log path
	 * @param path The log path
	 * @return true | false
	 */
	private boolean checkFile(boolean isLog, String path) {
		String crashPath = path;
		// A null path becomes "" here, so the check below returns false for both null and empty
		// paths.
		if (TextUtils.isEmpty(crashPath)) {
			crashPath = "";
		}
		if (crashPath == null || crashPath.equals("")) {
			return false;
		}
		File logsFile = getLogsPathFile(crashPath, isLog);
		if (!logsFile.exists()) {
			return false;
		}
		File[] logFiles = logsFile.listFiles();
		if (logFiles == null || 0 == logFiles.length) {
			return false;
		}
		// The logs is file, do compress file action.
		long maxUploadFileSize = MAX_UPLOAD_ZIP_FILE_SIZE;
		// Zips the directory into the folder given by ZipUtil.getZipFilePath, with
		// MAX_UPLOAD_ZIP_FILE_SIZE (10 MiB) passed as the size limit.
		ZipUtil.zipFolder(logsFile.getAbsolutePath(), ZipUtil.getZipFilePath(logsFile, isLog), maxUploadFileSize);
		return true;
	}

	/**
	 * Prepend http:// when the url has no protocol prefix
     */
	private String checkURL(String logUrl) {
		if (!logUrl.startsWith(HTTPS_PREFIX) && !logUrl.startsWith(HTTP_PREFIX)) {
			logUrl = HTTP_PREFIX + logUrl;
		}
		return logUrl;
	}

	/**
	 * 上传成功后删除异常日志目录
	 */
	private void deleteCrashLogAfterUploadSucceeded() {
		if (!ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
			File logsFile = getLogsPathFile(pathTransmittedByUploadMethod, false);
			FileUtils.deleteDir(logsFile);
			// Recreate the emptied crash log directory
			if (!logsFile.exists()) {
				// Recreated so that later crash logs have a directory to be written to.
				boolean result = logsFile.mkdirs();
				Log.e(TAG, "logsFile.mkdirs() result is: " + result);
			}
		}
	}

	/**
	 * delete zip file directory
	 *
	 * @param isLog 是否为上传日志
	 */
	private void deleteZipFileDirectory(boolean isLog) {
		if (!ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
			File logsFile = getLogsPathFile(pathTransmittedByUploadMethod, isLog);
			File logZipFile = new File(ZipUtil.getZipFilePath(logsFile, isLog));
			if (logZipFile.exists()) {
				FileUtils.deleteDir(logZipFile);
			}
		}
	}

	/**
	 * Determine the path format and construct the format path
	 * 
	 * @param path
	 *            The path that needs to be converted
	 * @return The path is converted into the path to be uploaded
	 */
	private File getLogsPathFile(String path, boolean isLog) {
		File file;
		String logsFilePath = path;
		// Crash and log directories are placed under "<path>/<package>/crashs/" or
		// "<path>/<package>/logs/" unless the path already ends with that folder; for example
		// "/sdcard/x" turns into "/sdcard/x/<package>/logs/".
		if (!logsFilePath.endsWith("/"))
            logsFilePath = logsFilePath + "/";
		if (isLog) {
			if (!logsFilePath.endsWith(File.separator + "logs" + File.separator)) {
                logsFilePath = logsFilePath + mContext.getPackageName() + File.separator + "logs" + File.separator;
            }
		} else {
			if (!logsFilePath.endsWith(File.separator + "crashs" + File.separator)) {
                logsFilePath = logsFilePath + mContext.getPackageName() + File.separator + "crashs" + File.separator;
            }
		}
		file = new File(logsFilePath);
		return file;
	}

	/**
	 * 
	 * @Title: handleLogResponse
	 * @Description: 处理接口返回的数据 (成功则继续上传下一个文件)
	 * @param @param response 返回的数据
	 * @param @param isLog 是否为上传日志
	 */
	private void handleLogResponse(String response, boolean isLog) {
		Log.d(TAG, "handleLogResponse::" + response);
		/* Error code list
		 * 200 server received data.
		 * -1	errMessage = "Server params error.";
		 */
		String code = ToolUtils.parseXml(response);
		// A code of exactly "200" moves on to the next queued zip; any other value ends the whole
		// run.
		if (code.equals("200")) {
			startUploadLogOneByOne(isLog);
		} else {
			// An empty code is reported as -1; a code that is not a number makes parseInt throw
			// instead.
			int errorCode = TextUtils.isEmpty(code) ? -1 : Integer.parseInt(code);
			handleNetworkFailed(errorCode, "Server params error.", isLog);
		}
	}

	private void handleNetworkFailed(int code, String errMsg, boolean isLog) {
		if (logCallback != null) {
			logCallback.sendLogFail(code , errMsg, isLog);
		}
		deleteZipFileDirectory(isLog);
	}
	/**
	 * Traverse the logs directory, generate the runnable that needs to be uploaded, and add it to the list.
	 */
	private synchronized boolean initUploadLogRunnableList(final String logURL, final File logFile, final boolean isLog) {
		// Each run replaces the queue, which drops any uploads still pending from an earlier run.
		uploadLogList = new LinkedList<>();
		File allLogsFile = new File(ZipUtil.getZipFilePath(logFile, isLog));
		if (allLogsFile.exists()) {
			File[] zipFiles = allLogsFile.listFiles();
			if (zipFiles != null && zipFiles.length > 0) {
				for (final File zipFile : zipFiles) {
					if (zipFile != null) {
						Log.e(TAG, "zipFile:" + zipFile.getAbsolutePath());
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								// The device info is collected when the runnable runs, so the
								// upLoadKey current at that moment is what gets sent.
								uploadAppLog(logURL, DeviceUtils.collectInfo2Server(mContext, upLoadKey, isLog), zipFile.getAbsolutePath(), isLog);
							}
						};
						uploadLogList.add(runnable);
					}
				}
				return true;
			}
		}
		return false;
	}

	private static String upLoadKey = "";

	/**
	 * Sets the key sent to the server with each upload; empty keys are ignored.
	 * @param upLoadKey Server Key
	 */
	public void setSecretKey(String upLoadKey) {
		if (!TextUtils.isEmpty(upLoadKey)) {
			// The key is static, so it is shared by every UploadServer instance.
			UploadServer.upLoadKey = upLoadKey;
		}
	}

	/**
	 * Compress and upload the logs under the given path.
	 * @param logURL server url
	 * @param callback server response state
	 * @param filePath logs file path.
	 */
	public synchronized void uploadAppLog(String logURL, final SendLogCallback callback, final String filePath, final boolean isLog) {
		if (TextUtils.isEmpty(logURL))
            logURL = defaultUploadLogPath;
		this.logCallback = callback;
		/* Determine whether the written path is empty,
		 * This directory stores the most critical files uploaded to the server. */
		if (TextUtils.isEmpty(filePath)) {
			// Write file is disable
			if (logCallback != null) logCallback.sendLogFail(303, "Not enable write file.", isLog);
			return;
		} else {
			// Kept in a field for the cleanup methods, so a later call with another path changes
			// what an earlier run deletes.
			pathTransmittedByUploadMethod = filePath;
		}
		String url = checkURL(logURL);
		final String finalURL = url;
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				/*
				 * Compress the log directory into zip files,
				 * then queue one upload per zip file
				 */
				if (checkFile(isLog, filePath)) {
					if (initUploadLogRunnableList(finalURL, getLogsPathFile(filePath, isLog), isLog)) {
						startUploadLogOneByOne(isLog);
						return;
					}
				}
				if (logCallback != null) logCallback.sendLogFail(301, "Log file does not exist.", isLog);
			}
		});
	}

	/**
	 * Run the next queued upload, or report success and clean up when the queue is empty.
	 *
	 * @param isLog 是否为上传日志
	 */
	private synchronized void startUploadLogOneByOne(final boolean isLog) {
		// Also reached when the list was never built; success deletes the zip directory, and for
		// crash logs it also clears the crash directory.
		if (uploadLogList == null || uploadLogList.size() == 0) {
			if (logCallback != null) {
				// 上传成功回调
				logCallback.sendLogSuccess(isLog);
			}
			// 删除压缩文件
			deleteZipFileDirectory(isLog);
			if (!isLog) deleteCrashLogAfterUploadSucceeded();
		} else {
			// Every upload is sent to the pool as its own task, and the next one is only queued
			// once the response handler sees a 200, so zip files go up one at a time and a failure
			// stops the rest.
			ThreadPool.execute(uploadLogList.get(0));
			uploadLogList.remove(0);
		}
	}

	/**
	 * 
	 * @Title: uploadAppLog
	 * @Description: 上传文件到服务器
	 * @param urlPath
	 *            上传路径(接口地址)
	 * @param uploadInfo
	 *            上传信息
	 * @param fileName
	 *            需要上传的文件
	 * @param isLog
	 *            是否为上传日志
	 */
	private void uploadAppLog(String urlPath, Map<String, String> uploadInfo, String fileName, final boolean isLog) {
		// Holds the same lock as the public uploadAppLog, so an upload cannot overlap a new call
		// that resets the callback, the path or the queue.
		synchronized (UploadServer.this) {
			byte[] fileBytes = null;
			File file = new File(fileName);
			InputStream is = null;
			try {
				is = new FileInputStream(file);
				// Sizes the buffer with available(), which for a local file is its remaining
				// length, and fills it with one read; a read that comes up short leaves the rest
				// of the buffer as zeros.
				fileBytes = new byte[is.available()];
				if (is.read(fileBytes) == 0) {
					Log.d(TAG, "is.read is 0");
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.d(TAG, e.toString());
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The zip is deleted whether or not it was read, so a failed upload of this part
				// cannot be retried from the same file; a read failure leaves fileBytes null and
				// the part is sent with an empty body.
				if (!file.delete()) {
					Log.e(TAG, "file delete fail.");
				}
			}
			URL url;
			HttpsURLConnection httpsConn = null;
			HttpURLConnection httpConn = null;
			DataOutputStream dos = null;
			boolean isHttps = false;
			try {
				SSLContext sc = SSLContext.getInstance("TLS");
				sc.init(null, new TrustManager[] { new MyTrustManager() }, new SecureRandom());
				url = new URL(urlPath);
				isHttps = urlPath.toLowerCase().startsWith("https://");
				if (isHttps) {
					httpsConn = (HttpsURLConnection) url.openConnection();
					// The factory and hostname check are set on this upload's connection only, so
					// other HttpsURLConnections in the app keep the platform defaults.
					httpsConn.setSSLSocketFactory(sc.getSocketFactory());
					httpsConn.setHostnameVerifier(new MyHostnameVerifier());
				} else {
					httpConn = (HttpURLConnection) url.openConnection();
				}
				if (isHttps) {
					httpsConn.setDoInput(true);// 允许输入流
					httpsConn.setDoOutput(true);// 允许输出流
					httpsConn.setUseCaches(false);// 不允许使用缓存
					httpsConn.setConnectTimeout(TIME_OUT);// 连接超时
					httpsConn.setReadTimeout(TIME_OUT);
					httpsConn.setRequestMethod("POST"); // 请求方式
					// The header adds "----" in front of BOUNDARY, and every delimiter in the body
					// starts with PREFIX ("------"), which is the header boundary plus the two
					// leading dashes multipart requires; changing either prefix means changing
					// both.
					httpsConn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + "; boundary=----" + BOUNDARY);
					httpsConn.setRequestProperty("Connection", "keep-alive");
					httpsConn.setRequestProperty("Accept", "*/*");
					httpsConn.setRequestProperty("User-Agent", "glog");
					httpsConn.connect();

					dos = new DataOutputStream(httpsConn.getOutputStream());
				} else {
					httpConn.setDoInput(true);// 允许输入流
					httpConn.setDoOutput(true);// 允许输出流
					httpConn.setUseCaches(false);// 不允许使用缓存
					httpConn.setConnectTimeout(TIME_OUT);// 连接超时
					httpConn.setReadTimeout(TIME_OUT);
					httpConn.setRequestMethod("POST"); // 请求方式
					httpConn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + "; boundary=----" + BOUNDARY);
					httpConn.setRequestProperty("Connection", "keep-alive");
					httpConn.setRequestProperty("Accept", "*/*");
					httpConn.setRequestProperty("User-Agent", "glog");
					httpConn.connect();

					dos = new DataOutputStream(httpConn.getOutputStream());
				}

				StringBuffer sb = new StringBuffer();
				// params
				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "appID" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("appID") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "type" + "\"" + LINEND);
				sb.append(LINEND);
				// Integer.parseInt throws NumberFormatException on a missing or non-numeric value,
				// and that exception is not caught here, so it escapes this runnable and no
				// callback is called.
				sb.append(Integer.parseInt(uploadInfo.get("type")) + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "client_type" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(Integer.parseInt(uploadInfo.get("client_type")) + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "device_id" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("device_id") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "device_type" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("device_type") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "system_version" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("system_version") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "name" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("name") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "version_name" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("version_name") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "version_code" + "\"" + LINEND);
				sb.append(LINEND);
				// Falls back to 999 when version_code is null or empty; a non-numeric value still
				// throws.
				sb.append((!TextUtils.isEmpty(uploadInfo.get("version_code")) ? Integer.parseInt(uploadInfo.get("version_code")) : 999) + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "ip" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("ip") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "secretkey" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("secretkey") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "network_type" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("network_type") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "root" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("root") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "encrypt" + "\"" + LINEND);
				sb.append(LINEND);
				sb.append(uploadInfo.get("encrypt") + LINEND);

				sb.append(PREFIX + BOUNDARY + LINEND);
				sb.append("Content-Disposition: form-data; name=\"" + "file" + "\"" + "; filename=\""
						+ file.getName() + "\"" + LINEND);
				sb.append("Content-Type: application/zip" + LINEND);
				sb.append(LINEND);

				// The headers are encoded as UTF-8, but the zip bytes are written after them
				// unchanged.
				byte[] contentBytes = sb.toString().getBytes("UTF-8");
				dos.write(contentBytes);
				if (fileBytes != null) {
					dos.write(fileBytes);
				}

				// 请求的结尾
				String endString = PREFIX + BOUNDARY + PREFIX;
				dos.write((LINEND + endString).getBytes("UTF-8"));
				dos.flush();
				int res;
				if (isHttps) {
					res = httpsConn.getResponseCode();
				} else {
					res = httpConn.getResponseCode();
				}
				InputStream inputStream = null;
				boolean isNotNull = false;
				try {
					if (isHttps) {
						inputStream = httpsConn.getInputStream();
					} else {
						inputStream = httpConn.getInputStream();
					}
					isNotNull = true;
					StringBuilder sb1 = new StringBuilder();
					if (res == 200) {
						int ss;
						// Each byte is turned straight into a char, so only single-byte response
						// text comes through unchanged.
						while ((ss = inputStream.read()) != -1) {
							sb1.append((char) ss);
						}
						Log.d(TAG, "response:" + sb1.toString());
						handleLogResponse(sb1.toString(), isLog);
					} else {
						String errMsg;
						if (isHttps) {
							errMsg = httpsConn.getResponseMessage();
						} else {
							errMsg = httpConn.getResponseMessage();
						}
						handleNetworkFailed(res, errMsg, isLog);
					}
				} catch (IOException e) {
					e.printStackTrace();
					handleNetworkFailed(211, "Upload fail.", isLog);
				} finally {
					if (isNotNull) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (IOException | NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
				e.printStackTrace();
				handleNetworkFailed(211, "Upload fail.", isLog);
			} finally {
				if (dos != null) {
					try {
						dos.close();
						dos = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (isHttps) {
					if (httpsConn != null) {
						try {
							httpsConn.disconnect();
							httpsConn = null;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					if (httpConn != null) {
						try {
							httpConn.disconnect();
							httpConn = null;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Validates server certificates with the platform's default trust store.
	 */
	private static class MyTrustManager implements X509TrustManager {

		private final X509TrustManager defaultTrustManager;

		MyTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					found = (X509TrustManager) manager;
					break;
				}
			}
			if (found == null) {
				// Thrown from the constructor, so this reaches the KeyStoreException catch in
				// uploadAppLog and is reported as 211.
				throw new KeyStoreException("No default X509TrustManager.");
			}
			defaultTrustManager = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// Delegates to the platform trust store, so an untrusted chain throws here and the
			// upload ends in the outer IOException handler.
			defaultTrustManager.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return defaultTrustManager.getAcceptedIssuers();
		}
	}

	private static class MyHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
            // Only this exact host name passes, so an https upload URL pointing at any other host
            // fails the handshake and is reported as code 211.
            return "www.logserver.example".equals(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}
}
