// Stand-in for MVPArms' IRepositoryManager (com.jess.arms, not served): hands out the Retrofit
// services the models call. Y0UOY is the scrambled name some models call it by.
package com.jess.arms.integration;

public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);

    <T> T Y0UOY(Class<T> service);
}
