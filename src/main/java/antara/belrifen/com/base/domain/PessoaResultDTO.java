/*
 * Serializable type with no fields or methods of its own.
 */
package antara.belrifen.com.base.domain;

import java.io.Serializable;

public class PessoaResultDTO implements Serializable {
}
