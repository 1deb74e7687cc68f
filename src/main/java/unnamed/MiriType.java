package unnamed;

/**
 * Kind of MIRI credential in use. AppUtil.tokenPrefixes is indexed by ordinal, so the order
 * here is the order of the prefixes there ("02", "01", "03", "04").
 */
public enum MiriType {
    MiriToken,
    MiriID,
    MiriOTP,
    MiriSign
}
