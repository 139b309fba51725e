/*
 * Two-valued outcome, ERROR or SUCCESS, held by AppProfileEntranceView as its methodResult.
 */
package antara.belrifen.com.base.domain;

public enum AndroidAppMethodResultEnum {
    ERROR, SUCCESS;
}
