/*
 * Turns a form template JSON and a render-data JSON into a FormController. Construction builds
 * FormData from the render data and a DynamicValueMapper from the template's valueLabelMap, and
 * every parse step and both value getters share these two objects. buildForm reads pages,
 * repeatable content templates and conditional logic from the template's top level, then hands
 * them to the controller together with the FormData. Parsing goes from pages to content elements
 * to input fields and options, and from conditional logic to conditions and actions, with one
 * branch per JSON type string. Most list parsers drop entries that throw JSONException or parse to
 * null, while a missing required attribute raises one of the form exceptions.
 */
package app.form.logic

import app.form.FormController
import app.form.FormData
import app.form.ActionTarget
import app.form.TypeReference
import app.form.action.Action2
import app.form.action.ActionAttribute
import app.form.action.ApplyAction
import app.form.action.ApplyInverseAction
import app.form.action.ExternalDependencyAction
import app.form.action.IncludeFormDataAction
import app.form.action.RequirePhotoAction
import app.form.action.SetAction
import app.form.action.ValueAction
import app.form.exception.MissingAttributeException
import app.form.exception.MissingDependencyTypeException
import app.form.exception.MissingKeyException
import app.form.exception.MissingTypeException
import app.form.exception.UnknownTypeException
import app.form.model.BaseElement
import app.form.model.DependencyElement
import app.form.model.FormPage
import app.form.model.GroupElement
import app.form.model.KeyPath
import app.form.model.PlainElement
import app.form.model.RepeatableElement
import app.form.model.RequirementsElement
import app.form.model.TextElement
import app.form.model.UrlElement
import app.form.remap.FormSection
import app.util2.JsonUtilsKt
import app.form2.BaseFormField
import app.form2.CheckBoxField
import app.form2.ChoiceOption
import app.form2.DateField
import app.form2.DateMode
import app.form2.DecimalFormField
import app.form2.FormValue
import app.form2.FormattedField
import app.form2.ListChoiceField
import app.form2.MultiSelectFormField
import app.form2.PatternField
import app.form2.SelectionCountField
import app.form2.SimplePatternField
import app.form2.TextFormField
import app.form2.TokenField
import app.form2.ZeroScaleFormField
import filter.AndCondition
import filter.ComparisonCondition
import filter.ComparisonOperator
import filter.Conditional
import filter.OrCondition
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.KClass

/** Parses form JSON into runtime form structures and resolves typed field values for consumers. */
class FormParser(
  private val formTemplate: JSONObject,
  renderData: JSONObject
) {
  /**
   * Holds the render data. The context line below reads it, so it must be declared first.
   * parsePage loads every input from it and FormController receives the same instance.
   */
  private val data = FormData(renderData)
  /**
   * Built during construction from the template's top-level valueLabelMap, before any parse method
   * runs. It is passed into each FormField and Condition and is used to map action values.
   */
  private val context = DynamicValueMapper(this.data, parseValueLabelMaps(this.formTemplate))

  /**
   * Reads straight from the render data by key path and does no label mapping. The result can be
   * null.
   */
  fun getFieldValue(inputAddressedKey: String): FormValue? {
    val key = KeyPath(inputAddressedKey)
    return this.data.getValue(key)
  }

  /**
   * Returns null when the data holds no value at the key. Otherwise it turns the value into text
   * and gives that text, with the key, to the mapper built from valueLabelMap.
   */
  fun getFormattedValue(inputAddressedKey: String): String? {
    val key = KeyPath(inputAddressedKey)
    val formValue = this.data.getValue(key) ?: return null
    val rawValue = formValue.toText()

    return this.context.lookupLabel(key, rawValue)
  }

  fun buildForm(): FormController {
    // The "form" argument is only the context name used in error messages. The keys are read from
    // the template's top level. Pages have no default, so if they are missing,
    // MissingAttributeException is raised.
    val pagesJson: JSONArray = this.formTemplate.getAttributeValue("form", "pages", JSONArray::class)
    // When the key is absent, this and the next call fall back to an empty array. When the key is
    // present but not an array, they throw MissingAttributeException instead.
    val conditionalJson: JSONArray = this.formTemplate.getAttributeValue("form", "conditionalLogic", JSONArray::class, JSONArray())
    val repeatableJson: JSONArray = this.formTemplate.getAttributeValue("form", "repeatableContentTemplates", JSONArray::class, JSONArray())

    val pages = this.parsePages(pagesJson)
    val repeatableTemplates = this.parseRepeatableTemplates(repeatableJson)
    val conditionals = this.parseConditionalLogics(conditionalJson)

    return FormController(pages, repeatableTemplates, conditionals, this.data)
  }

  /**
   * A missing "type" throws MissingTypeException. Any type other than the three special ones goes
   * to parseValueAction, which returns null for types it does not know.
   */
  private fun parseAction(json: JSONObject, context: DynamicValueMapper): Action2? {
    val type = JsonUtilsKt.getStringOrNull(json, "type") ?: throw MissingTypeException()
    return when (type) {
      "includeFormData" -> this.parseIncludeFormData(json)
      "externalDependency" -> this.parseExternalDependency(json)
      "requirePhoto" -> this.parseRequirePhoto(json)
      else -> this.parseValueAction(json, context)
    }
  }

  /**
   * An entry that throws JSONException, such as a non-object element, is skipped. Null results are
   * skipped too, so unknown value-action types leave no action behind.
   */
  private fun parseActions(actionsJson: JSONArray, context: DynamicValueMapper): List<Action2> {
    val actions = mutableListOf<Action2>()
    for (i in 0 until actionsJson.length()) {
      val action = try {
        this.parseAction(actionsJson.getJSONObject(i), context)
      } catch (exception: JSONException) {
        null
      }

      if (action != null) actions.add(action)
    }
    return actions
  }

  private fun parseConditions(conditions: List<Condition>): List<filter.Condition> = conditions.map(this::parseCondition)

  /**
   * "and" and "or" recurse into the nested condition list, so trees of any depth become
   * AndCondition/OrCondition nodes. Every other op is treated as a comparison against a key path.
   */
  private fun parseCondition(condition: Condition): filter.Condition {
    val op = condition.requireOp()
    if (op == "and") {
      return AndCondition(this.parseConditions(condition.conditions))
    }
    if (op == "or") {
      return OrCondition(this.parseConditions(condition.conditions))
    }

    val keyPath = KeyPath(condition.requireKey())
    // An op string that ComparisonOperator.parser cannot parse is reported as a missing "op"
    // attribute.
    val comparisonOp = ComparisonOperator.parser.parse(condition.op)
      ?: throw MissingAttributeException("conditional", "op")
    // The raw comparison value is wrapped through FormValue.FACTORY, and the condition's local-key
    // flag is passed through unchanged.
    return ComparisonCondition(keyPath, comparisonOp, FormValue.FACTORY.createValue(condition.value), condition.isUsesLocalKey)
  }

  /**
   * Both "condition" and "actions" must be present. The condition and its actions share the
   * parser-wide mapper.
   */
  private fun parseConditionalLogic(json: JSONObject): Conditional {
    val conditionJson = json.optJSONObject("condition")
      ?: throw MissingAttributeException("conditionalLogic", "condition")
    val actionsJson = json.optJSONArray("actions")
      ?: throw MissingAttributeException("conditionalLogic", "actions")
    val condition = Condition(conditionJson, this.context)
    val actions = this.parseActions(actionsJson, this.context)
    return Conditional(this.parseCondition(condition), actions)
  }

  /**
   * A null array yields an empty list, which lets repeatable templates leave out conditionalLogic.
   * Non-object entries are skipped, but exceptions from parseConditionalLogic are not caught here.
   */
  private fun parseConditionalLogics(conditionalsArray: JSONArray?): List<Conditional> {
    val conditionals = mutableListOf<Conditional>()
    val len = conditionalsArray?.length() ?: 0
    for (i in 0 until len) {
      val json = conditionalsArray?.optJSONObject(i)
      val conditional = json?.let(this::parseConditionalLogic)
      if (conditional != null) conditionals.add(conditional)
    }
    return conditionals
  }

  /**
   * An entry that throws JSONException is skipped. A null from parseContent (a horizontalRule) is
   * dropped, so it adds nothing to the list.
   */
  private fun parseContents(contentArray: JSONArray): List<BaseElement> {
    val inputs = mutableListOf<BaseElement>()
    for (i in 0 until contentArray.length()) {
      val content = try {
        val json = contentArray.getJSONObject(i)
        this.parseContent(json)
      } catch (exception: JSONException) {
        null
      }
      if (content != null) inputs.add(content)
    }
    return inputs
  }

  /**
   * Known layout types are built here. Any other type string goes to parseInput, which throws
   * UnknownTypeException if it does not know the type either.
   */
  private fun parseContent(json: JSONObject): BaseElement? {
    val field = FormField(json, this.context)
    val fieldType = field.type ?: throw MissingTypeException()
    val page = when (fieldType) {
      "textLabel" -> PlainElement(field.requireId(), field.key)
      "webLink" -> UrlElement(field.requireId(), field.requireUrl())
      "image" -> TextElement(field.requireId(), field.requireImageType())
      "section" -> GroupElement(field.requireId(), field.key, this.parseContents(field.requireContent()))
      "horizontalRule" -> return null
      "requiredPhotos" -> RequirementsElement(field.requireId(), field.key)
      "externalDependencyList" -> DependencyElement(field.requireId(), field.requireDependencyType())
      "repeatableContent" -> RepeatableElement(field.requireId(), field.key, field.requireTemplateId(), field.requireSourceKey())
      else -> this.parseInput(field)
    }
    // Runs for every element built above, including input fields, and applies the shared FormField
    // properties after construction.
    page.applyProperties(field)
    return page
  }

  /**
   * dependencyType is required. A missing "params" object becomes an empty JSONObject, so
   * ActionTarget always receives params.
   */
  private fun parseExternalDependency(json: JSONObject): ExternalDependencyAction {
    val dependencyType = JsonUtilsKt.getStringOrNull(json, "dependencyType")
      ?: throw MissingDependencyTypeException("externalDependency", "dependencyType")
    val params = JsonUtilsKt.getJsonObjectOrNull(json, "params") ?: JSONObject()
    return ExternalDependencyAction(ActionTarget(dependencyType, params))
  }

  private fun parseIncludeFormData(json: JSONObject): IncludeFormDataAction {
    // A missing key throws MissingKeyException before the value is read.
    val key = KeyPath(JsonUtilsKt.getStringOrNull(json, "key") ?: throw MissingKeyException())
    // This reads this.context rather than a parameter. parseActions is always called with the same
    // instance, so the mapping matches.
    val value = this.context.mapValue(json.opt("value"), null, null)
    // The mapper can return JSONObject.NULL. It is turned into a Kotlin null so the factory does
    // not wrap the JSON null sentinel as a value.
    return IncludeFormDataAction(key, FormValue.FACTORY.createValue(if (value == JSONObject.NULL) null else value))
  }

  /**
   * Maps each input type string to a field class. dateInput is fixed to LOCAL_DATE, while
   * dateTimeInput needs an explicit mode. radio, checkbox and select also need options, and
   * imageInput takes no prepop flag.
   */
  private fun parseInput(field: FormField): BaseFormField = when (val type = field.requireType()) {
    "textInput" -> PatternField(field.requireId(), field.requireKey(), field.isPrepop)
    "textareaInput" -> SimplePatternField(field.requireId(), field.requireKey(), field.isPrepop)
    "hiddenInput" -> TextFormField(field.requireId(), field.requireKey(), field.isPrepop)
    "dateInput" -> DateField(field.requireId(), field.requireKey(), field.isPrepop, DateMode.LOCAL_DATE)
    "dateTimeInput" -> DateField(field.requireId(), field.requireKey(), field.isPrepop, field.requireMode())
    "integerInput" -> ZeroScaleFormField(field.requireId(), field.requireKey(), field.isPrepop)
    "decimalInput" -> DecimalFormField(field.requireId(), field.requireKey(), field.isPrepop)
    "phoneNumberInput" -> FormattedField(field.requireId(), field.requireKey(), field.isPrepop, field.requireFormat())
    "radioInput" -> ListChoiceField(field.requireId(), field.requireKey(), field.isPrepop, field.displayColumns, parseOptions(field.requireOptions()), field.isAlertPrevious, field.isHighlightPrevious)
    "checkboxInput" -> SelectionCountField(field.requireId(), field.requireKey(), field.isPrepop, field.displayColumns, parseOptions(field.requireOptions()), field.isHighlightPrevious)
    "selectInput" -> CheckBoxField(field.requireId(), field.requireKey(), field.isPrepop, parseOptions(field.requireOptions()), field.isAlertPrevious, field.isHighlightPrevious)
    "imageInput" -> MultiSelectFormField(field.requireId(), field.requireKey())
    "signatureInput" -> TokenField(field.requireId(), field.requireKey(), field.isPrepop)
    else -> throw UnknownTypeException(type)
  }

  /**
   * Entries for which getStringOrNull yields null are left out, so the map holds only string
   * labels.
   */
  private fun parseValueLabelMap(json: JSONObject): HashMap<String, String> {
    val labels = hashMapOf<String, String>()
    val iterator = json.keys()
    while (iterator.hasNext()) {
      val key = iterator.next()
      val label = JsonUtilsKt.getStringOrNull(json, key)
      if (label != null) labels[key] = label
    }
    return labels
  }

  private fun parseOption(json: JSONObject): ChoiceOption {
    // optInt yields 0 when the key is absent, so the presence of "id" is checked separately below.
    // An id that is present but not numeric still becomes 0.
    val id = json.optInt("id")
    val value = JsonUtilsKt.getStringOrNull(json, "value")
    val label = JsonUtilsKt.getStringOrNull(json, "label")

    // The reads above happen first and the checks follow in a fixed order. An option missing both
    // id and value reports the id.
    if (!json.has("id")) throw MissingAttributeException("option", "id")
    if (null == value) throw MissingAttributeException("option", "value")
    if (null == label) throw MissingAttributeException("option", "label")

    return ChoiceOption(id, value, label)
  }

  /**
   * An option that throws JSONException is skipped, so one bad entry does not remove the rest.
   */
  private fun parseOptions(optionsJson: JSONArray): List<ChoiceOption> {
    val options = mutableListOf<ChoiceOption>()
    for (i in 0 until optionsJson.length()) {
      val option = try {
        val json = optionsJson.getJSONObject(i)
        this.parseOption(json)
      } catch (exception: JSONException) {
        null
      }
      if (option != null) options.add(option)
    }
    return options
  }

  /**
   * The id must be an int and the content must be an array. Either failure throws
   * MissingAttributeException, while "key" may be null.
   */
  private fun parsePage(json: JSONObject): FormPage {
    val field = FormField(json, this.context)
    val page = FormPage(
      json.getAttributeValue("page", "id", Int::class),
      JsonUtilsKt.getStringOrNull(json, "key"),
      this.parseContents(json.getAttributeValue("page", "content", JSONArray::class))
    )
    page.applyProperties(field)
    // The cast assumes every input element is a BaseFormField, or a ClassCastException follows.
    // Each field gets its initial value from the render data here, at parse time.
    page.inputElements.forEach { input ->
      (input as BaseFormField).loadFromDataSource(this.data)
    }
    return page
  }

  /**
   * A page that throws JSONException is dropped, and the remaining pages keep their order.
   */
  private fun parsePages(pagesArray: JSONArray): List<FormPage> {
    val pages = mutableListOf<FormPage>()
    for (i in 0 until pagesArray.length()) {
      val page = try {
        val json = pagesArray.getJSONObject(i)
        this.parsePage(json)
      } catch (exception: JSONException) {
        null
      }
      if (page != null) pages.add(page)
    }
    return pages
  }

  /**
   * Non-object entries are skipped with continue. Each template becomes a FormSection with its own
   * content and its own conditional logic, and a null conditionalLogic there gives an empty list.
   */
  private fun parseRepeatableTemplates(templatesArray: JSONArray): List<FormSection> {
    val sections = mutableListOf<FormSection>()
    val len = templatesArray.length()
    for (i in 0 until len) {
      val json = try {
        templatesArray.getJSONObject(i)
      } catch (exception: JSONException) {
        continue
      }
      val raw = RepeatableContentTemplate(json)
      sections.add(FormSection(raw.id, this.parseContents(raw.content), this.parseConditionalLogics(raw.conditionalLogic)))
    }
    return sections
  }

  /**
   * All four values are optional and are passed as nulls when absent or not readable as ints.
   */
  private fun parseRequirePhoto(json: JSONObject): RequirePhotoAction = RequirePhotoAction(
    TypeReference(JsonUtilsKt.getIntOrNull(json, "labelId"), JsonUtilsKt.getIntOrNull(json, "typeId")),
    JsonUtilsKt.getIntOrNull(json, "min"),
    JsonUtilsKt.getIntOrNull(json, "max")
  )

  private fun parseValueAction(json: JSONObject, context: DynamicValueMapper): ValueAction? {
    val type = JsonUtilsKt.getStringOrNull(json, "type")
    // -1 marks a missing target, so an explicit target of -1 is also rejected. For example, type
    // "apply", target 3 and a known attr gives ApplyAction(3, attr).
    val target = json.optInt("target", -1)
    // fromKey receives null when "attr" is absent. The check below then reports attr as missing.
    val attr = ActionAttribute.fromKey(JsonUtilsKt.getStringOrNull(json, "attr"))

    if (null == type) throw MissingTypeException()
    if (-1 == target) throw MissingAttributeException("action", "target")
    if (null == attr) throw MissingAttributeException("action", "attr")

    return when (type) {
      "set" -> {
        // The value goes through the given mapper, and a JSONObject.NULL result is stored as null.
        val mapped = context.mapValue(json.opt("value"), null, null)
        SetAction(target, attr, if (JSONObject.NULL == mapped) null else mapped)
      }
      "apply" -> ApplyAction(target, attr)
      "applyInverse" -> ApplyInverseAction(target, attr)
      else -> null
    }
  }

  /**
   * A template without valueLabelMap gives an empty map. Inner entries that are not objects are
   * skipped, and the rest map a key to its value-to-label pairs.
   */
  private fun parseValueLabelMaps(json: JSONObject): HashMap<String, HashMap<String, String>> {
    val maps = hashMapOf<String, HashMap<String, String>>()
    val labelsJson = json.optJSONObject("valueLabelMap") ?: return maps
    val iterator = labelsJson.keys()
    while (iterator.hasNext()) {
      val key = iterator.next()
      val valuesJson = labelsJson.optJSONObject(key)
      if (valuesJson != null) maps[key] = this.parseValueLabelMap(valuesJson)
    }
    return maps
  }

  /**
   * A default applies only when the key is absent. If the key is present with the wrong type, or
   * absent with no default, the JSONException becomes MissingAttributeException(contextName, key).
   * An unsupported type throws a plain RuntimeException, which is not converted.
   */
  private fun <T : Any> JSONObject.getAttributeValue(contextName: String, key: String, type: KClass<T>, default: T? = null): T {
    if (!this.has(key) && default != null) return default
    
    return try {
      // javaObjectType gives the boxed class (Integer for Int), so the boxed result of getInt can
      // be cast.
      @Suppress("UNCHECKED_CAST")
      type.javaObjectType.cast(
        when (type) {
          Int::class -> this.getInt(key)
          String::class -> this.getString(key)
          Boolean::class -> this.getBoolean(key)
          JSONArray::class -> this.getJSONArray(key)
          else -> throw RuntimeException("Invalid attribute type: $type")
        }
      ) as T
    } catch (exception: JSONException) {
      throw MissingAttributeException(contextName, key)
    }
  }
}
