package hik.business.os.HikcentralMobile.core.constant.play;

/**
 * Codes other than NONE are spaced 256 apart, from 1280 up to 2304.
 */
public enum FEC_CORRECT_TYPE {
  FEC_CORRECT_TYPE_NONE(0),   //无校验方式
  FEC_CORRECT_TYPE_SEM(1280),
  FEC_CORRECT_TYPE_CYC(1536),
  FEC_CORRECT_TYPE_PLA(1792),
  FEC_CORRECT_TYPE_CYC_SPL(2048),
  FEC_CORRECT_TYPE_ARC(2304);

  int mValue;

  private FEC_CORRECT_TYPE(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
