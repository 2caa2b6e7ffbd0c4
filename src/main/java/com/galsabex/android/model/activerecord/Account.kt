/*
 * Wraps one stored User row: reads come from its fields, and every setter and action writes the
 * row back at once with save(). Inspection queries cover this user and every sibling in the same
 * umbrella account, while routes, route records, upload records and buddies are looked up by this
 * user's id alone. The offline login compares the entered password with the one kept in a
 * PasswordStore and counts failures in the row; storeFromServer is where that password and the
 * server validation time are written. Companion finders turn DAO rows into Accounts sharing the
 * same DAO and file providers.
 */
package com.galsabex.android.model.activerecord

import app.inspection.AccountDescriptor
import app.inspections.store.FileLocator
import app.inspections.store.PasswordStore
import com.google.android.gms.maps.model.LatLng
import database.dao.AppDatabase
import org.json.JSONObject

/**
 * An inspector's account: the stored User row with the data it owns (inspections, routes, upload
 * records), read and written through the DAOs.
 */
class Account(private val user: User, val daoProvider: AppDatabase, val fileProvider: FileLocator) {

    /**
     * fromKey gives null for a null or unknown key rather than throwing as valueOf would.
     */
    enum class Service(val key: String) {
        UPLOAD_TRACKING("upload_tracking"),
        MILEAGE_TRACKING("mileage_tracking"),
        ROUTES("routes");

        companion object {
            fun fromKey(key: String?): Service? = entries.firstOrNull { it.key == key }
        }
    }

    enum class ServiceStatus(val key: String) {
        ON("on"),
        OFF("off");

        companion object {
            fun fromKey(key: String?): ServiceStatus? = entries.firstOrNull { it.key == key }
        }
    }

    enum class LoginStatus {
        SUCCESS,
        INVALID_PASSWORD,
        TOO_MANY_FAILED_ATTEMPTS,
        NO_LOCAL_PASSWORD,
        DATABASE_ERROR,
    }

    /**
     * Stored in the user row as 0 (on, the default) or 1 (off).
     */
    sealed class MileageTrackingReminderStatus(internal val rawValue: Int) {
        object On : MileageTrackingReminderStatus(0)
        object Off : MileageTrackingReminderStatus(1)
    }

    val userId: Int get() = user.userId
    val userName: String? get() = user.userName
    val firstName: String? get() = user.firstName
    val lastName: String? get() = user.lastName
    val installId: String? get() = user.installId
    val abcNumber: String? get() = user.abcNumber
    val companyId: Int get() = user.companyId
    val obviLixOrgId: String? get() = user.obviLixOrgId
    val homeAddress: String? get() = user.homeAddress

    /**
     * Kept as JSON text in the user row; null or an empty string reads back as no contact, and
     * setting null writes an empty string.
     */
    var obviLixContact: ObviLixContactW?
        get() = user.obviLix?.takeIf { it.isNotEmpty() }?.let { ObviLixContactW(JSONObject(it)) }
        set(contact) {
            user.obviLix = contact?.toJsonObject()?.toString() ?: ""
            user.save()
        }

    val homeLatLng: LatLng?
        get() {
            // Both coordinates must be present; a row with only one of them gives no position.
            val latitude = user.homeAddressLatitude ?: return null
            val longitude = user.homeAddressLongitude ?: return null
            return LatLng(latitude, longitude)
        }

    /**
     * The address text and its position are changed together and saved once, so they stay in step.
     */
    fun setHomeAddress(address: String, latLng: LatLng) {
        user.homeAddress = address
        user.homeAddressLatitude = latLng.latitude
        user.homeAddressLongitude = latLng.longitude
        user.save()
    }

    fun clearHomeAddress() {
        user.homeAddress = null
        user.homeAddressLatitude = null
        user.homeAddressLongitude = null
        user.save()
    }

    /**
     * Only the Off raw value reads as Off; any other number, such as 7, reads as On.
     */
    var mileageTrackingReminderStatus: MileageTrackingReminderStatus
        get() = if (user.mileageTrackingReminderStatus == MileageTrackingReminderStatus.Off.rawValue) MileageTrackingReminderStatus.Off else MileageTrackingReminderStatus.On
        set(status) {
            user.mileageTrackingReminderStatus = status.rawValue
            user.save()
        }

    /**
     * A prompt needs both the server to have switched mileage tracking on and the user not to have
     * turned the reminder off; a service the server did not name gives a null status and so no
     * prompt.
     */
    fun shouldPromptMileageTracking(): Boolean =
        getServiceStatus(Service.MILEAGE_TRACKING) == ServiceStatus.ON && mileageTrackingReminderStatus == MileageTrackingReminderStatus.On

    /**
     * Null when the server did not name the service for this account.
     */
    fun getServiceStatus(service: Service): ServiceStatus? = AccountKt.parseServices(user.services ?: "")[service]

    /**
     * By the same rule, a missing ROUTES entry means no access.
     */
    fun hasRouteAccess(): Boolean = getServiceStatus(Service.ROUTES) == ServiceStatus.ON

    /**
     * A login checked against the server holds until it is expired here; then the app asks for
     * the password again.
     */
    fun needsLogin(): Boolean = user.serverValidationTimestamp == 0L

    fun expireServerValidation() {
        // Zero is the marker needsLogin checks, so the next start asks for the password.
        user.serverValidationTimestamp = 0L
        user.save()
    }

    /**
     * The password is keyed by the user name, or by the numeric id as text, such as "42", when the
     * row has no name; storeFromServer stores under descriptor.username, so a lookup matches only
     * when the saved name equals it.
     */
    fun getPassword(store: PasswordStore): String? = store.getPassword(userName ?: userId.toString(), PASSWORD_SCOPE)

    /**
     * Checks the password against the one stored for this account, with no server call. After
     * MAX_FAILED_LOGINS wrong passwords in a row every attempt fails until a server login.
     */
    fun login(store: PasswordStore, password: String): LoginStatus {
        // A RuntimeException from the store maps to DATABASE_ERROR and a missing password to
        // NO_LOCAL_PASSWORD, both before the failure count is checked, so neither adds a failure.
        val stored = try {
            getPassword(store)
        } catch (e: RuntimeException) {
            return LoginStatus.DATABASE_ERROR
        } ?: return LoginStatus.NO_LOCAL_PASSWORD
        // The limit is checked before the comparison, so counts 0 through 4 still get a
        // comparison, while at 5 even the right password is refused.
        if (user.FailedLoginCount >= MAX_FAILED_LOGINS) {
            return LoginStatus.TOO_MANY_FAILED_ATTEMPTS
        }
        if (stored != password) {
            // Each miss is saved at once, so the count survives a restart.
            user.FailedLoginCount++
            user.save()
            return LoginStatus.INVALID_PASSWORD
        }
        // A match resets the count and stamps the login time; the server validation time is left
        // as it is.
        user.FailedLoginCount = 0
        user.loginTimestamp = System.currentTimeMillis()
        user.save()
        return LoginStatus.SUCCESS
    }

    /**
     * The other accounts of the same umbrella account, if this one belongs to one.
     */
    fun getSiblingAccounts(): List<Account> {
        // Zero marks an account that is in no umbrella group.
        if (user.UmbrellaAccountID == 0) {
            return emptyList()
        }
        // The group query returns this account too, so it is removed by id; the untyped DAO rows
        // are cast to User.
        return daoProvider.userDao.getByGroup(user.UmbrellaAccountID)
            .map { it as User }
            .filter { it.userId != userId }
            .map { Account(it, daoProvider, fileProvider) }
    }

    /**
     * A new id, unique to this account, for a record made on this device.
     */
    fun nextGlobalId(): String {
        // The suffix is raised and saved before the id is returned, so ids stay unique across
        // restarts: user 42 with install id "a1" and suffix 7 gets "42-a1-7", and the next call
        // gets "42-a1-8"; a missing install id leaves the middle part empty.
        val suffix = user.nextGlobalIdSuffix
        user.nextGlobalIdSuffix = suffix + 1
        user.save()
        return "$userId-${installId ?: ""}-$suffix"
    }

    /**
     * Recomputed on every read, so each inspection query loads the sibling accounts from the
     * database again.
     */
    private val userIds: List<Int> get() = listOf(userId) + getSiblingAccounts().map { it.userId }

    /**
     * The DAO filters on the statuses' raw integers.
     */
    private fun Set<InspectionW.LocalStatus>.rawValues(): Set<Int> = mapTo(HashSet()) { it.rawValue }

    private fun wrap(inspections: List<Inspection>): List<InspectionW> = inspections.map { InspectionW(it, daoProvider, fileProvider) }

    val allInspections: List<InspectionW> get() = queryInspections(null, null, null, null)

    fun queryInspections(statuses: Set<InspectionW.LocalStatus>?, keywords: String?, orderBy: Array<String>?, orderDir: Array<String>?): List<InspectionW> =
        wrap(daoProvider.inspectionDao.searchWithKeywords(userIds, statuses?.rawValues(), keywords, orderBy, orderDir))

    fun getInspectionsByIds(inspectionIds: List<Int>, orderBy: Array<String>?, orderDir: Array<String>?): List<InspectionW> =
        wrap(daoProvider.inspectionDao.search(userIds, inspectionIds, orderBy, orderDir))

    /**
     * The inspections that need an estimated completion date.
     */
    fun getOpenInspections(orderBy: Array<String>?, orderDir: Array<String>?): List<InspectionW> =
        wrap(daoProvider.inspectionDao.searchByStatus(userIds, orderBy, orderDir))

    /**
     * Counts by loading and wrapping every open inspection, while the other counts ask the DAO for
     * a number.
     */
    fun countOpenInspections(): Int = getOpenInspections(null, null).size

    fun countInspections(statuses: Set<InspectionW.LocalStatus>): Int = daoProvider.inspectionDao.count(userIds, statuses.rawValues())

    fun countAllInspections(): Int = daoProvider.inspectionDao.count(userIds, null)

    val routes: List<RouteW> get() = RouteW.Companion.findByUserId(userId, daoProvider, fileProvider)

    fun deleteRoutes() {
        routes.forEach { it.deleteRoute() }
    }

    fun countUserRecords(): Int = daoProvider.routeDao.countByDay(userId)

    /**
     * Each new route takes the next global id, so creating one also advances and saves the suffix.
     */
    fun createRoute(name: String): RouteW = RouteW.Companion.createRoute(this, nextGlobalId(), name)

    fun getUploadRecords(): List<InspectionUploadRecord> =
        daoProvider.uploadRecordDao.getByStatus(userId).map { InspectionUploadRecord(it as InspectionUploadRecordEntity, daoProvider, fileProvider) }

    fun getObviLixBuddy(contactId: Int): ObviLixBuddyW? =
        daoProvider.buddyDao.getByPair(userId, contactId)?.let { ObviLixBuddyW(it) }

    val obviLixBuddies: List<ObviLixBuddyW>
        get() = daoProvider.buddyDao.getByIds(listOf(userId.toLong())).map { ObviLixBuddyW(it as ObviLixBuddy) }

    companion object {
        private const val PASSWORD_SCOPE = "login"
        /**
         * Wrong offline passwords allowed before login attempts are refused.
         */
        private const val MAX_FAILED_LOGINS = 5

        /**
         * The DAO returns untyped rows; a null row stays null, so a finder returns no account.
         */
        private fun wrap(user: Any?, daoProvider: AppDatabase, fileProvider: FileLocator): Account? =
            (user as User?)?.let { Account(it, daoProvider, fileProvider) }

        /**
         * The account that logged in last.
         */
        @JvmStatic
        fun findCurrentAccount(daoProvider: AppDatabase, fileProvider: FileLocator): Account? =
            wrap(daoProvider.userDao.getCurrent(), daoProvider, fileProvider)

        @JvmStatic
        fun findAccountById(daoProvider: AppDatabase, fileProvider: FileLocator, userId: Int): Account? =
            wrap(daoProvider.userDao.getById(userId), daoProvider, fileProvider)

        @JvmStatic
        fun findAccountByUsername(daoProvider: AppDatabase, fileProvider: FileLocator, userName: String): Account? =
            wrap(daoProvider.userDao.getByName(userName), daoProvider, fileProvider)

        /**
         * Creates or updates the account from what the server confirmed at login. With a password
         * (the account that logged in) it becomes the current account and keeps that password;
         * without one (an associated account) only its details are updated.
         */
        @JvmStatic
        fun storeFromServer(daoProvider: AppDatabase, fileProvider: FileLocator, store: PasswordStore, descriptor: AccountDescriptor, password: String?): Account {
            // An unknown user id gets a new row; an existing row keeps the fields the descriptor
            // does not set, such as the home address and the global id suffix.
            val existing = daoProvider.userDao.getById(descriptor.userId)
            val user = existing ?: User().also { it.userId = descriptor.userId }
            user.userName = descriptor.username
            user.firstName = descriptor.firstName
            user.lastName = descriptor.lastName
            user.abcNumber = descriptor.abcNumber
            user.companyId = descriptor.companyId
            user.UmbrellaAccountID = descriptor.umbrellaAccountId
            user.obviLixOrgId = descriptor.obviLixOrgId
            user.services = descriptor.services
            // A missing install id from the server keeps the one already stored.
            user.installId = descriptor.installId ?: user.installId
            if (password != null) {
                // Only the account that logged in gets fresh validation and login times and a
                // cleared failure count, which also ends a TOO_MANY_FAILED_ATTEMPTS lockout.
                user.serverValidationTimestamp = System.currentTimeMillis()
                user.loginTimestamp = user.serverValidationTimestamp
                user.FailedLoginCount = 0
            }
            // New rows are inserted through the DAO and existing ones saved in place; the password
            // is stored only after the row is written.
            if (existing == null) daoProvider.userDao.insert(user) else user.save()
            if (password != null) store.storePassword(descriptor.username, PASSWORD_SCOPE, password)
            return Account(user, daoProvider, fileProvider)
        }

        /**
         * mapNotNull drops any null row, so the list holds only real accounts.
         */
        @JvmStatic
        fun getAllAccounts(daoProvider: AppDatabase, fileProvider: FileLocator): List<Account> =
            daoProvider.userDao.getAll().mapNotNull { wrap(it, daoProvider, fileProvider) }
    }
}
