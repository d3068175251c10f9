/*
 * Callback contract reporting either a result on success or the Throwable on failure.
 */
package co.altaria.education.data.repository;

public interface RepositoryCallback<T> {
	void onSuccess(T result);

	void onFailure(Throwable e);
}
