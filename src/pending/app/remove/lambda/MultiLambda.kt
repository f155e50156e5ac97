package app.remove.lambda

import actions.EditAction
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import annotated.AnnotatedModel
import annotations.AnnotationResolver
import annotationsets.AnnotationSets
import caching.LazyHolder
import calls.CallInput
import deserialized.ResolverHolder
import deserializedclasses.DeserializedClassModel
import descriptors.JavaConstructorModel
import editorjobs.ToolLaunchJob
import enhancement.Enhancer
import enums.EnumClassInfo
import enums.EnumDescriptor
import homecards.ServiceBannerState
import homecards.ServiceCardState
import java.lang.reflect.Modifier
import java.util.Collections
import javadefs.JavaNames
import javadefs.JavaVisibilityKinds
import javamodel.JavaArrayTypeModel
import jobs.JobLauncher
import kotlin.jvm.internal.Lambda
import lambdas.SourceLambda
import lifecycles.ScopeProvider
import members.ClassInfo
import members.DescriptorFactory
import members.PackageFragment
import members.PackageScope
import modifiers.ModifierUtils
import operations.Operation
import pager.PagerPosition
import paging.MediaPager
import proto.FqNameRef
import proto.ProtoEntry
import qualifiers.ContextUtils
import refinement.RefinedConstructor
import refinement.TypeRefiner
import reflection.ConstructorFilter
import reflection.ConstructorMapper
import reflection.ReflectArrayType
import reflection.ReflectClass
import reflection.ReflectPackage
import resolution.ResolverContext
import serial.DescriptorModel
import serial.SerialKinds
import app.ui.DeepLinkLauncher
import app.ui.PopupSelectorJob
import servicepopup.ServicePopupViewModel
import sharing.ShareUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.PickerViewModel
import text.StringUtils
import textmenu.TextMenuConfig
import textmenu.TextMenuDefaults
import textmenu.TextMenuTab
import toolrules.ToolRules
import types.TypeProvider
import types.TypeSupplier
import typing.BuilderLambda
import typing.TypeAttributesFactory
import undo.UndoManager
import videoedit.VideoEditViewModel
import videoresult.ShareCallback
import videoresult.VideoResultViewModel
import visibilities.ClassifierNames
import walkthrough.WalkthroughState
import walkthrough.WalkthroughViewModel

/**
 * A single zero-arity lambda whose behaviour is picked by branch. stateA and stateB are cast to
 * whatever that branch expects, so a branch paired with the wrong state types fails with
 * ClassCastException.
 */
public class MultiLambda : Lambda<Any?>, () -> Any? {
    @JvmField
    val branch: Int

    @JvmField
    val stateA: Any?

    @JvmField
    val stateB: Any?

    constructor(branch: Int, stateA: Any?, stateB: Any?) : super(0) {
        this.branch = branch
        this.stateA = stateA
        this.stateB = stateB
    }

    /**
     * This constructor always selects branch 2 and stores its arguments crosswise: the scope goes
     * into stateB and the context into stateA. computeList depends on that placement.
     */
    constructor(scope: ClassInfo, context: ResolverContext) : super(0) {
        this.branch = 2
        this.stateB = scope
        this.stateA = context
    }

    fun computeList(): List<*> {
        return when (this.branch) {
            2 -> {
                val scope = stateB as ClassInfo
                val constructors = (scope.jClass as ReflectClass).klass.declaredConstructors
                    .asSequence()
                    .filterNot(ConstructorFilter)
                    .map(ConstructorMapper)
                    .toList()
                val constructorDescriptors = ArrayList<JavaConstructorModel>(constructors.size)
                // This starts out as the same list that the loop fills. It is replaced only when
                // that list ends up empty.
                var descriptors: Collection<JavaConstructorModel> = constructorDescriptors
                val context = scope.context
                val classDescriptor = scope.classDescriptor
                for (constructor in constructors) {
                    val descriptor = JavaConstructorModel.create(
                        classDescriptor,
                        AnnotationResolver.resolve(context, constructor),
                        false,
                        context.components.sourceElementFactory.source(constructor)
                    )
                    val innerContext = ResolverContext(
                        context.components,
                        LazyTypeParameterResolver(context, descriptor, constructor, classDescriptor.declaredTypeParameters().size),
                        context.lazyQualifiers
                    )
                    val member = constructor.member
                    var types = member.genericParameterTypes
                    // A constructor with no generic parameter types skips the inner-class trimming
                    // and the annotation-count checks.
                    val parameters = if (types.isEmpty()) {
                        emptyList()
                    } else {
                        val declaringClass = member.declaringClass
                        // inner classes carry the outer instance as an extra first parameter
                        if (declaringClass.declaringClass != null && !Modifier.isStatic(declaringClass.modifiers)) {
                            // For example, generic types [Outer, String] on a non-static inner
                            // class become [String].
                            types = types.copyOfRange(1, types.size)
                        }
                        var annotations = member.parameterAnnotations
                        // Every generic parameter type needs its own annotation array. Having
                        // fewer arrays than types is treated as a broken signature and stops with
                        // an exception.
                        if (annotations.size < types.size) {
                            throw IllegalStateException("Illegal generic signature: $member")
                        }
                        // Surplus annotation arrays are dropped from the front. For example, 3
                        // arrays with 2 types keeps the arrays at indices 1 and 2.
                        if (annotations.size > types.size) {
                            annotations = annotations.copyOfRange(annotations.size - types.size, annotations.size)
                        }
                        constructor.valueParameters(types, annotations, member.isVarArgs)
                    }
                    val resolved = DescriptorFactory.resolveValueParameters(innerContext, descriptor, parameters)
                    val classTypeParameters = classDescriptor.declaredTypeParameters()
                    val typeParameters = constructor.typeParameters.map {
                        // The resolver must return a result for every type parameter the
                        // constructor declares. A null result throws here.
                        innerContext.typeParameterResolver.resolve(it)!!
                    }
                    // The constructor's own type parameters are placed before those of its class.
                    val allTypeParameters = typeParameters + classTypeParameters
                    val visibility = ClassifierNames.toVisibility(ModifierUtils.visibilityOf(constructor))
                    descriptor.initializeWithTypeParameters(resolved.valueParameters, visibility, allTypeParameters)
                    // Reflected constructors get unstable parameter names. Only the synthesized
                    // annotation constructor marks its names as stable.
                    descriptor.setStableParameterNames(false)
                    descriptor.setSynthesizedParameterNames(resolved.hasSynthesizedNames)
                    descriptor.setReturnType(classDescriptor.defaultType())
                    constructorDescriptors.add(descriptor)
                }
                val jClass = scope.jClass
                val outerContext = stateA as ResolverContext
                // The synthetic provider only receives the constructors reflected from the class.
                // The constructor synthesized below for an annotation class is built afterwards
                // and never passed to addConstructors.
                outerContext.components.syntheticProvider.addConstructors(classDescriptor, constructorDescriptors)
                val enhancement = outerContext.components.signatureEnhancement
                // A default constructor is synthesized only when no reflected constructor survives
                // the filter. A non-annotation class in that state ends up with an empty list,
                // through listOfNotNull.
                if (constructorDescriptors.isEmpty()) {
                    val isAnnotation = (jClass as ReflectClass).isAnnotationType()
                    // annotation classes get a synthesized constructor built from their methods
                    val defaultConstructor = if (!isAnnotation) {
                        null
                    } else {
                        val descriptor = JavaConstructorModel.create(
                            classDescriptor,
                            AnnotationSets.EMPTY,
                            true,
                            context.components.sourceElementFactory.source(jClass)
                        )
                        val valueParameters = if (isAnnotation) {
                            val methods = (jClass as ReflectClass).methods()
                            val annotationParameters = ArrayList<Any?>(methods.size)
                            val attributes = TypeAttributesFactory.create(2, true, null, 2)
                            // The value method always takes parameter index 0, and the other
                            // methods follow in their original order. For example, [a, value, b]
                            // gives value=0, a=1, b=2. Without a value method it gives a=0, b=1.
                            val (valueMethods, otherMethods) = methods.partition {
                                it.name() == JavaNames.DEFAULT_ANNOTATION_MEMBER
                            }
                            // If several methods match the name, only the first becomes a
                            // parameter. The rest are dropped, because they are not in
                            // otherMethods either.
                            val valueMethod = valueMethods.firstOrNull()
                            if (valueMethod != null) {
                                val returnType = valueMethod.returnType()
                                // An array-typed value method yields both an array type and a
                                // vararg element type taken from its component type. Every other
                                // parameter gets no vararg element type.
                                val (returnKotlinType, varargElementType) = if (returnType is JavaArrayTypeModel) {
                                    Pair(
                                        context.typeResolver.transformArrayType(returnType, attributes, true),
                                        context.typeResolver.transformType((returnType as ReflectArrayType).componentType, attributes)
                                    )
                                } else {
                                    Pair(context.typeResolver.transformType(returnType, attributes), null)
                                }
                                scope.addAnnotationParameter(annotationParameters, descriptor, 0, valueMethod, returnKotlinType, varargElementType)
                            }
                            val offset = if (valueMethod != null) 1 else 0
                            var index = 0
                            for (method in otherMethods) {
                                scope.addAnnotationParameter(
                                    annotationParameters, descriptor, index + offset, method,
                                    context.typeResolver.transformType(method.returnType(), attributes), null
                                )
                                index++
                            }
                            annotationParameters
                        } else {
                            Collections.emptyList<Any?>()
                        }
                        descriptor.setSynthesizedParameterNames(false)
                        var visibility = classDescriptor.visibility
                        // A package-private class gives its synthesized constructor
                        // PROTECTED_AND_PACKAGE visibility. Every other class visibility is copied
                        // unchanged.
                        if (visibility == JavaVisibilityKinds.PACKAGE_VISIBILITY) {
                            visibility = JavaVisibilityKinds.PROTECTED_AND_PACKAGE
                        }
                        descriptor.initialize(valueParameters, visibility)
                        descriptor.setStableParameterNames(true)
                        descriptor.setReturnType(classDescriptor.defaultType())
                        descriptor
                    }
                    descriptors = listOfNotNull(defaultConstructor)
                }
                // Enhancement runs either on the reflected constructors or on the single
                // synthesized one.
                enhancement.enhance(outerContext, descriptors).toList()
            }
            4 -> {
                val context = (stateA as ResolverHolder).context
                context.components.annotationLoader.loadAnnotations(stateB as FqNameRef, context.nameResolver)
            }
            5 -> {
                val deserializedClass = stateA as DeserializedClassModel
                deserializedClass.context.components.annotationLoader
                    .loadEntryAnnotations(deserializedClass.container, stateB as ProtoEntry)
                    .toList()
            }
            6 -> {
                val types = (stateB as TypeSupplier).supertypes()
                // the receiver here is always null, so this branch throws
                val receiver: Any? = null
                receiver!!
                types.map { type -> type }
            }
            else -> {
                // Supertypes that are still null are treated as an empty list.
                val supertypes = (stateA as RefinedConstructor).lazySupertypes.value ?: emptyList()
                val refiner = stateB as TypeRefiner
                supertypes.map { it.refine(refiner) }
            }
        }
    }

    fun enumDescriptor(): DescriptorModel {
        return when (this.branch) {
            9 -> {
                val info = stateA as EnumClassInfo
                // An overridden descriptor takes precedence. Otherwise one element is added per
                // enum value, in the order the values are listed.
                var descriptor: DescriptorModel? = info.overriddenDescriptor
                if (descriptor == null) {
                    val name = stateB as String
                    val values = info.values
                    descriptor = EnumDescriptor(name, values.size).apply {
                        for (entry in values) {
                            addElement(entry.name, false)
                        }
                    }
                }
                descriptor
            }
            else -> com.bumptech.glide.c_2.r(
                stateA as String,
                SerialKinds.ENUM_KIND,
                arrayOf<DescriptorModel>(),
                BuilderLambda(stateB as EnumClassInfo, 17)
            )
        }
    }

    /**
     * Branches 2, 4, 5, 6 and 8 go to computeList, where 8 falls into its last case. Branches 9
     * and 10 go to enumDescriptor. Every number without a case here runs runBranch and returns
     * Unit.
     */
    override fun invoke(): Any? {
        return when (this.branch) {
            0 -> ContextUtils.computeQualifiers(stateA as ResolverContext, stateB as AnnotatedModel)
            1 -> PackageScope((stateA as JavaPackageProvider).context, stateB as ReflectPackage)
            2 -> computeList()
            3 -> {
                val finder = (stateA as ResolverContext).components.finder
                val packageFqName = (stateB as PackageFragment).owner.fqName
                null
            }
            4, 5, 6 -> computeList()
            7 -> {
                val refiner = stateA as TypeRefiner
                val type = (stateB as TypeProvider).computation.invoke()
                type
            }
            8 -> computeList()
            9, 10 -> enumDescriptor()
            11 -> Operation.run(stateA as Operation, stateB as CallInput)
            // Each call advances the cursor. It returns the same cursor while rows remain and null
            // once the cursor is exhausted, so callers can loop until null.
            15 -> if ((stateA as Cursor).moveToNext()) stateB as Cursor else null
            27 -> {
                val repository = (stateA as PickerViewModel).repository
                val album = stateB as String
                // A new pager is created on every call, with its source bound to this repository
                // and album.
                MediaPager(SourceLambda(15, repository, album))
            }
            else -> {
                runBranch()
                Unit
            }
        }
    }

    fun runBranch() {
        when (this.branch) {
            12 -> {
                val holder = stateA as LazyHolder
                // The holder is built only while it has no instance. Later calls keep the existing
                // one.
                if (holder.instance == null) {
                    holder.instance = holder.create(stateB as Enhancer)
                }
            }
            13 -> {
                (this.stateA as UndoManager).undoStack.addFirst(this.stateB as EditAction)
            }
            14 -> {
                (this.stateA as BeforeAfterImageSlider).loadImage(this.stateB as String, false)
            }
            16 -> {
                val viewModel = stateA as VideoResultViewModel
                val context = viewModel.context
                val path = viewModel.uiState.value.video?.path
                // A missing video path is passed on as an empty string.
                ShareUtils.openFile(context, path ?: "", "video/*", stateB as ShareCallback)
            }
            17 -> {
                (this.stateA as () -> Any?).invoke()
                val context = this.stateB as Context
                context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
            }
            18 -> {
                (this.stateA as (Any?) -> Any?).invoke((this.stateB as ServiceCardState).item)
            }
            19 -> {
                val viewModel = this.stateA as ServicePopupViewModel
                JobLauncher.start(ScopeProvider.scopeOf(viewModel), null, 0, PopupSelectorJob(viewModel, null), 3)
                val bundle = Bundle()
                Analytics.instance().client.zzy("POPUP_SERVICE_SELECTOR_CLOSE_BANNER", bundle)
            }
            20 -> {
                (this.stateA as DeepLinkLauncher).open("remove_object")
                val bundle = Bundle()
                Analytics.instance().client.zzy("HOMEPAGE_CLICK_BUTTON_CTA", bundle)
            }
            21 -> {
                (this.stateA as (Any?) -> Any?).invoke((this.stateB as ServiceBannerState).item)
            }
            22 -> {
                (this.stateA as (Any?) -> Any?).invoke(this.stateB as HomeServiceUseCaseItem)
            }
            23 -> {
                (this.stateA as () -> Any?).invoke()
                // The page number is sent as a label. For example, page 2 is sent as "step_2"
                // under the key "step".
                val step = StringUtils.concat("step_", (this.stateB as PagerPosition).currentPage())
                val bundle = com.bumptech.glide.c_2.s(arrayOf(Pair("step", step)))
                Analytics.instance().client.zzy("ONBOARD_WALKTHROUGH_CLICK_SKIP", bundle)
            }
            24 -> {
                val key = (this.stateA as WalkthroughViewModel).state
                var state: WalkthroughState
                // Retries until the compare-and-set succeeds, so a concurrent change to the state
                // is never overwritten. copy keeps every field except isNextClicked.
                do {
                    state = key.value
                } while (!key.compareAndSet(state, state.copy(isNextClicked = true)))
                val step = StringUtils.concat("step_", (this.stateB as PagerPosition).currentPage())
                val bundle = com.bumptech.glide.c_2.s(arrayOf(Pair("step", step)))
                Analytics.instance().client.zzy("ONBOARD_WALKTHROUGH_CLICK_NEXT", bundle)
            }
            25 -> {
                val provider = stateA as EditorActivity
                val toolMenu = provider.getEditorToolMenu()
                val tool = stateB as EditorTool
                toolMenu.setTool(tool)
                val ordinal = tool.ordinal
                // Ordinal 3 starts the tool launch job, and ordinal 4 rebuilds the text menu. Any
                // other tool only gets setTool.
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        val menuText = provider.getBinding().toolPanel.menuText
                        // The menu is rebuilt every time this tool is chosen. It holds the default
                        // tab, then 11 colours, then 11 sizes from 16 to 36 in steps of 2.
                        val colorful = TextMenuTab(
                            R.string.editor_tool_text_tab_title_colorful,
                            listOf(
                                TextStyleBuilder("text_color_white", color = Color.WHITE),
                                TextStyleBuilder("text_color_black", color = Color.BLACK),
                                TextStyleBuilder("text_color_cyan", color = Color.CYAN),
                                TextStyleBuilder("text_color_blue", color = Color.BLUE),
                                TextStyleBuilder("text_color_ltgray", color = Color.LTGRAY),
                                TextStyleBuilder("text_color_gray", color = Color.GRAY),
                                TextStyleBuilder("text_color_dkgray", color = Color.DKGRAY),
                                TextStyleBuilder("text_color_green", color = Color.GREEN),
                                TextStyleBuilder("text_color_magenta", color = Color.MAGENTA),
                                TextStyleBuilder("text_color_red", color = Color.RED),
                                TextStyleBuilder("text_color_yello", color = Color.YELLOW)
                            ),
                            "Colorful"
                        )
                        val size = TextMenuTab(
                            R.string.editor_tool_text_tab_title_size,
                            listOf(
                                TextStyleBuilder("text_size_16", 16F),
                                TextStyleBuilder("text_size_18", 18F),
                                TextStyleBuilder("text_size_20", 20F),
                                TextStyleBuilder("text_size_22", 22F),
                                TextStyleBuilder("text_size_24", 24F),
                                TextStyleBuilder("text_size_26", 26F),
                                TextStyleBuilder("text_size_28", 28F),
                                TextStyleBuilder("text_size_30", 30F),
                                TextStyleBuilder("text_size_32", 32F),
                                TextStyleBuilder("text_size_34", 34F),
                                TextStyleBuilder("text_size_36", 36F)
                            ),
                            "Size"
                        )
                        menuText.setTextMenu(TextMenuConfig(listOf(TextMenuDefaults.DEFAULT_TAB, colorful, size)))
                    }
                } else {
                    JobLauncher.start(com.bumptech.glide.d_2.y(provider), null, 0, ToolLaunchJob(provider, null), 3)
                }
                // The editor must already hold a bitmap when a tool is chosen, otherwise this
                // throws.
                val bitmap = provider.getEditorViewModel().currentBitmap!!
                val snapPhotoEditorView = provider.getSnapPhotoEditorView()
                // The width is converted to Float first, so 1200x800 gives 1.5 rather than the
                // integer result 1.
                val ratio = bitmap.width.toFloat() / bitmap.height
                // The ratio is applied only to tools that ToolRules marks, using the view's
                // current size.
                if (ToolRules.keepsCanvasRatio(tool)) {
                    com.bumptech.glide.c_2.J0(
                        snapPhotoEditorView.editor.graphicContainer, ratio, snapPhotoEditorView.width,
                        snapPhotoEditorView.height, 0F
                    )
                }
            }
            26 -> {
                (this.stateA as ImagePickerActivity).onImagePicked(this.stateB as Uri)
            }
            else -> {
                // This case catches every branch number without its own case, so stateA must be a
                // VideoEditViewModel there.
                val viewModel = stateA as VideoEditViewModel
                val context = viewModel.context
                val outputPath = viewModel.uiState.value.outputPath
                // A missing output path is passed on as an empty string.
                ShareUtils.openFile(context, outputPath ?: "", "video/*", stateB as ShareCallback)
            }
        }
    }
}
