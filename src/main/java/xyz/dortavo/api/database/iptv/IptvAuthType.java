package xyz.dortavo.api.database.iptv;

/**
 * - loại xác thực
 */
public enum IptvAuthType {
    /**
     * - tên người dùng mật khẩu
     */
    USERNAME_PASSWORD,
    /**
     * - mã thông báo
     */
    TOKEN,
    /**
     * - xác thực
     */
    AUTH,
    /**
     * - cookie
     */
    COOKIE,
    /**
     * - người giới thiệu
     */
    REFERER,
    /**
     * - tùy chỉnh tiêu đề
     */
    CUSTOM_HEADER;
}
