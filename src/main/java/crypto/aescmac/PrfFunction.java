/*
 * Declares one computation from an int and input bytes to output bytes.
 */
package crypto.aescmac;

import java.security.GeneralSecurityException;

public interface PrfFunction {
  public abstract byte[] compute(int out, byte[] in) throws GeneralSecurityException;
}
