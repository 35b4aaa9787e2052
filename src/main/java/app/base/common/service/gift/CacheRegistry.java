package app.base.common.service.gift;

/** A gift panel that sends to the users it is given (a JSON array of the receivers). */
public interface CacheRegistry {

    void setGiftTargets(String targets);
}
